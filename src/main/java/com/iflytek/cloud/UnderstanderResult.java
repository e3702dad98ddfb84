/*
 * Wraps the engine's understanding text; the public field and getResultString give the same
 * string.
 */
package com.iflytek.cloud;

/** An understanding result: the engine's JSON text. */
public class UnderstanderResult {
    public final String text;

    public UnderstanderResult(String text) {
        this.text = text;
    }

    public String getResultString() {
        return text;
    }
}
