/*
 * Wraps the text of a recognition or understanding result; the field and the getter return the
 * same string.
 */
package com.iflytek.cloud;

/** A recognition result: the engine's JSON text. */
public class RecognizerResult {
    public final String text;

    public RecognizerResult(String text) {
        this.text = text;
    }

    public String getResultString() {
        return text;
    }
}
