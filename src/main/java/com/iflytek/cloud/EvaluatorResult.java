/*
 * Wraps the engine's evaluation text; the public field and getResultString give the same string.
 */
package com.iflytek.cloud;

/** An evaluation result: the engine's JSON text. */
public class EvaluatorResult {
    public final String text;

    public EvaluatorResult(String text) {
        this.text = text;
    }

    public String getResultString() {
        return text;
    }
}
