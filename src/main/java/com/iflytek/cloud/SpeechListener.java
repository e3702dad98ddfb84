/*
 * Callbacks of a RequestSession: onBufferReceived gets the whole answer as one buffer, then
 * onCompleted follows unless the request was cancelled silently.
 */
package com.iflytek.cloud;

import android.os.Bundle;

/** Listener of a request that answers with data: its events, the data, then its end. */
public interface SpeechListener {
    void onEvent(int eventType, Bundle params);

    void onBufferReceived(byte[] buffer);

    /** The request ended; the error is null on success. */
    void onCompleted(SpeechError error);
}
