/*
 * Callbacks of a speaker-verification session: volume updates and the begin and end of speech as
 * audio arrives, then the VerifyResult of training or verifying, or an error.
 */
package com.iflytek.cloud;

import app.recognition.VerifyResult;

/** Listener of a speaker-verification session; its calls arrive on the main thread. */
public interface VerifierListener {
    /** The volume of the latest audio, 0 to 30, with that audio. */
    void onVolumeChanged(int volume, byte[] data);

    void onBeginOfSpeech();

    void onEndOfSpeech();

    /** The result of the training or verification. */
    void onResult(VerifyResult result);

    void onError(SpeechError error);
}
