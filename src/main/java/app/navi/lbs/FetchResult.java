/*
 * Holds a response body, which is fixed, and a message that may be set after construction.
 */
package app.navi.lbs;

/**
 * The body of a response of the navigation network layer, and its message where it gave one.
 */
public final class FetchResult {
    public final byte[] data;
    public String message;

    public FetchResult(byte[] data) {
        this.data = data;
    }
}
