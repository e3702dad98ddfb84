/*
 * Two callbacks of a text understanding request: the result, or an error.
 */
package com.iflytek.cloud;

/** Listener of a text understanding request. */
public interface TextUnderstanderListener {
    void onResult(UnderstanderResult result);

    void onError(SpeechError error);
}
