/* Stand-in for the voice engine (speech synthesis): it synthesizes 16 kHz mono 16-bit PCM, a
   tone of 200 ms for each spoken character (markup left out), in one data callback between the
   start and end events. It needs its workspace folder (CommonUtils) and connects nowhere. */
package com.alibaba.idst.nui;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NativeNui {
    public static final int SAMPLE_RATE = 16000;
    public static final int BYTES_PER_CHAR = SAMPLE_RATE * 2 / 5;
    private final Map<String, String> params = new HashMap<>();
    private INativeTtsCallback callback;

    public NativeNui(Constants.ModeType mode) {
    }

    public String GetVersion() {
        return "2.6.2";
    }

    /** 0, or 140900 when the config names no existing workspace. */
    public synchronized int tts_initialize(INativeTtsCallback callback, String config, Constants.LogLevel level, boolean saveLog) {
        String workspace;
        try {
            workspace = new JSONObject(config).optString("workspace");
        } catch (JSONException e) {
            return 140900;
        }
        if (workspace.isEmpty() || !new File(workspace).isDirectory()) {
            return 140900;
        }
        this.callback = callback;
        return 0;
    }

    public synchronized int setparamTts(String key, String value) {
        params.put(key, value);
        return 0;
    }

    public synchronized String getparamTts(String key) {
        return params.get(key);
    }

    /** 140001 before a successful initialize. */
    public int startTts(String priority, String taskId, String text) {
        INativeTtsCallback target;
        synchronized (this) {
            target = callback;
        }
        if (target == null) {
            return 140001;
        }
        // Settings stored by setparamTts change nothing here, so the audio is always the same 440
        // Hz tone at SAMPLE_RATE, while the public engine synthesizes the voice, speed and rate
        // its parameters ask for.
        int chars = text.replaceAll("<[^>]*>", "").length();
        byte[] pcm = new byte[chars * BYTES_PER_CHAR];
        for (int i = 0; i < pcm.length / 2; i++) {
            short sample = (short) (8000 * Math.sin(2 * Math.PI * 440 * i / SAMPLE_RATE));
            pcm[2 * i] = (byte) sample;
            pcm[2 * i + 1] = (byte) (sample >> 8);
        }
        // All three callbacks run on the caller's thread before startTts returns, while the public
        // engine synthesizes on its own thread and calls back from there.
        target.onTtsEventCallback(INativeTtsCallback.TtsEvent.TTS_EVENT_START, taskId, 0);
        target.onTtsDataCallback("", pcm.length, pcm);
        target.onTtsEventCallback(INativeTtsCallback.TtsEvent.TTS_EVENT_END, taskId, 0);
        return 0;
    }

    public int cancelTts(String taskId) {
        INativeTtsCallback target;
        synchronized (this) {
            target = callback;
        }
        if (target == null) {
            return 140001;
        }
        target.onTtsEventCallback(INativeTtsCallback.TtsEvent.TTS_EVENT_CANCEL, taskId, 0);
        return 0;
    }
}
