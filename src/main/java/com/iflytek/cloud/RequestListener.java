/*
 * Callbacks of an image or face request: onBufferReceived carries the answer bytes and onCompleted
 * closes the request.
 */
package com.iflytek.cloud;

import android.os.Bundle;

/** Listener of an image or face request: its events, the answer, then its end. */
public interface RequestListener {
    void onEvent(int eventType, Bundle params);

    void onBufferReceived(byte[] buffer);

    /** The request ended; the error is null on success. */
    void onCompleted(SpeechError error);
}
