/*
 * Stand-in for the speech SDK's native synthesis engine (not rebuilt). It speaks each character
 * of the text it was fed as 100 ms of 16 kHz 16-bit PCM, a tone whose pitch follows the
 * character (silence for white space), and reports its position in the text as it goes.
 */
package app.speech;

import android.content.Context;

import com.iflytek.cloud.thirdparty.TtsSession;

public class TtsEngineSession {
    private static final int SAMPLES = 1600;
    private byte[] text = new byte[0];
    /** Byte offset in the text after the unit last spoken. */
    private int position;
    private char spoken;
    private int downflow;
    private String sessionId;
    private String endReason;

    /** Opens the engine's session for the TtsSession; 0 on success. */
    public int openSession(Context context, String params, TtsSession session) {
        sessionId = "tts@" + Integer.toHexString(System.identityHashCode(session));
        return 0;
    }

    /** The text to speak: 16-bit units, little-endian; a leading byte order mark is skipped. */
    public void feedText(byte[] data) {
        text = data.clone();
        position = 0;
        if (text.length >= 2 && unit(0) == 0xFEFF) {
            position = 2;
        }
    }

    private int unit(int offset) {
        return (text[offset] & 0xff) | (text[offset + 1] & 0xff) << 8;
    }

    public boolean isDone() {
        return position + 1 >= text.length;
    }

    /** The audio of the next character. */
    public byte[] readAudio() {
        if (isDone()) {
            return null;
        }
        spoken = (char) unit(position);
        position += 2;
        byte[] pcm = new byte[SAMPLES * 2];
        if (!Character.isWhitespace(spoken)) {
            // A square wave: half-period of 4 to 19 samples, from the character.
            int half = 4 + spoken % 16;
            for (int i = 0; i < SAMPLES; i++) {
                short sample = (short) ((i / half) % 2 == 0 ? 8000 : -8000);
                pcm[2 * i] = (byte) sample;
                pcm[2 * i + 1] = (byte) (sample >> 8);
            }
        }
        downflow += pcm.length;
        return pcm;
    }

    /** Byte offset in the fed text after the character last spoken. */
    public int getAudioPosition() {
        return position;
    }

    /** The character last spoken. */
    public String getSpellInfo() {
        return String.valueOf(spoken);
    }

    /** Bytes sent ("upflow": the text) or received ("downflow": the audio). */
    public int getFlow(String name) {
        return "upflow".equals(name) ? text.length : downflow;
    }

    public void setEndReason(String reason) {
        endReason = reason;
    }

    /** How the session ended, once it has. */
    public String getResult() {
        return endReason;
    }

    public String getSessionId() {
        return sessionId;
    }
}
