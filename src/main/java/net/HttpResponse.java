/*
 * Immutable holder for a response body text, set once in the constructor.
 */
package net;

/**
 * A server's answer: its body text.
 */
public final class HttpResponse {
    private final String body;

    public HttpResponse(String body) {
        this.body = body;
    }

    public String getBody() {
        return body;
    }
}
