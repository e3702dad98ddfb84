/*
 * An Exception carrying an SDK error code. Its messages are looked up from that code each time
 * they are asked for, so they follow the current locale.
 */
package com.iflytek.cloud;

import speech.messages.LocalizedStrings;

/**
 * An SDK error: its code, and a description in the current locale's strings (LocalizedStrings).
 */
public class SpeechError extends Exception {
    /** Code to index of its message in the error strings; other codes read as unexpected. */
    private static final int[][] MESSAGES = {
            {20001, 1}, {20002, 2}, {20003, 3}, {20012, 7}, {20999, 8}, {20006, 9}, {20005, 10},
            {10118, 11}, {20009, 13}, {21005, 27}, {20021, 28}, {21001, 29}};

    public final int code;

    public SpeechError(int code) {
        this.code = code;
    }

    public int getErrorCode() {
        return code;
    }

    /** The message of the code in the current locale. */
    public String getErrorDescription() {
        // Linear search of the table, where the first pair whose code matches wins; for example
        // 20005 maps to index 10.
        for (int[] entry : MESSAGES) {
            if (entry[0] == code) {
                return LocalizedStrings.getErrorMessage(entry[1]);
            }
        }
        // Any code not in the table, such as 20017, falls back to message 0.
        return LocalizedStrings.getErrorMessage(0);
    }

    /**
     * The description as HTML; withCode adds a second line, "(Error code:20001)" in the locale's
     * words.
     */
    public String getHtmlDescription(boolean withCode) {
        String description = getErrorDescription();
        if (withCode) {
            description += "<br>(" + LocalizedStrings.getErrorCodeName(0) + ":" + code + ")";
        }
        return description;
    }

    @Override
    public String getMessage() {
        // The message puts the code first, as "20002: " followed by that code's description, so
        // logs show both.
        return code + ": " + getErrorDescription();
    }
}
