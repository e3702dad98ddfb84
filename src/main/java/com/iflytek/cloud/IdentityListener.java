/*
 * Callbacks of an identity request: VerifyResult results with the final one flagged, plus an error
 * callback.
 */
package com.iflytek.cloud;

import app.recognition.VerifyResult;

/** Listener of identity verification and its model commands; its calls arrive on the main thread. */
public interface IdentityListener {
    /** A result; isLast marks the final one. */
    void onResult(VerifyResult result, boolean isLast);

    void onError(SpeechError error);
}
