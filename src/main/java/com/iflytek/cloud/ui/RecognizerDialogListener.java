/*
 * Callbacks of the voice input dialog: results arrive in parts, with isLast marking the final one,
 * and errors come separately.
 */
package com.iflytek.cloud.ui;

import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;

/** Listener of the voice input dialog: its results and its errors, on the main thread. */
public interface RecognizerDialogListener {
    void onResult(RecognizerResult results, boolean isLast);

    void onError(SpeechError error);
}
