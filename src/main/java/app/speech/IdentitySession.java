/*
 * Adapts the speaker engine it extends to identity listeners. verify sends a command built from a
 * copy of the current parameters, and startListening starts a voice session. Both wrap the
 * caller's IdentityListener in an IdentityForwarder, which turns the engine's callbacks into
 * onResult and onError. The key and str arguments of writeAudio and stopListening are accepted but
 * not used; each call goes to the inherited method.
 */
package app.speech;

import android.content.Context;
import android.os.Bundle;

import com.iflytek.cloud.IdentityListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechListener;
import com.iflytek.cloud.VerifierListener;

import java.nio.charset.StandardCharsets;

import app.recognition.VerifyResult;

/**
 * The identity-verification engine: the voice ("ivp") sessions and model commands of the speaker
 * engine, heard by an IdentityListener.
 */
public class IdentitySession extends SpeakerSession {

    public IdentitySession(Context context) {
        super(context);
    }

    /** Runs the model command mode of the service ssn on the model content ("auth_id"). */
    public int verify(String ssn, String mode, String content, IdentityListener listener) {
        SessionParams params = parameters.copy();
        // The settings sub, cmd and auth_id are set on the params object that goes to command for
        // this call.
        params.set("sub", ssn);
        params.set("cmd", mode);
        params.set("auth_id", content);
        return command(params, new IdentityForwarder(listener));
    }

    /** Starts a session of the current parameters ("sst" train or verify, "auth_id"). */
    public int startListening(IdentityListener listener) {
        return startListening(new IdentityForwarder(listener));
    }

    /** Audio for the service key with its parameters str; the voice is all this engine takes. */
    public int writeAudio(String key, String str, byte[] audio, int offset, int len) {
        return writeAudio(audio, offset, len);
    }

    /** Ends the data of the service str; the result follows. */
    public void stopListening(String str) {
        stopListening();
    }

    /** Hands the results of sessions and commands to an IdentityListener, each as the last one. */
    public static final class IdentityForwarder implements VerifierListener, SpeechListener {
        public final IdentityListener listener;

        public IdentityForwarder(IdentityListener listener) {
            this.listener = listener;
        }

        /**
         * Volume, speech-boundary and event callbacks are dropped, so an IdentityListener hears
         * only results and errors.
         */
        @Override
        public void onVolumeChanged(int volume, byte[] data) {
        }

        @Override
        public void onBeginOfSpeech() {
        }

        @Override
        public void onEndOfSpeech() {
        }

        @Override
        public void onResult(VerifyResult result) {
            listener.onResult(result, true);
        }

        @Override
        public void onError(SpeechError error) {
            listener.onError(error);
        }

        @Override
        public void onEvent(int eventType, Bundle params) {
        }

        @Override
        public void onBufferReceived(byte[] buffer) {
            // A command's answer arrives as raw bytes. It is decoded as UTF-8 and routed through
            // onResult, so it reaches the listener the same way a verification result does.
            onResult(new VerifyResult(new String(buffer, StandardCharsets.UTF_8)));
        }

        @Override
        public void onCompleted(SpeechError error) {
            // A null error sends nothing here; any answer reaches the listener only through
            // onBufferReceived.
            if (error != null) {
                onError(error);
            }
        }
    }
}
