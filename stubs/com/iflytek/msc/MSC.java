/*
 * Stand-in for the speech SDK's native engine and the speech cloud behind it (neither is rebuilt).
 * It answers from its input: recognition words from the level and length of the audio, an
 * understanding that echoes the text, ids from a checksum of what was sent, downloads of what was
 * uploaded, evaluation scores from the audio measured against the text, speaker models from the
 * level of the speech, and a plain gray conversion of images.
 */
package com.iflytek.msc;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.zip.CRC32;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MSC {
    /** Data uploaded to the cloud, by name. */
    private static final Map<String, byte[]> uploads = new HashMap<>();
    /** Ids of the speaker models the engine holds. */
    public static final Set<String> models = new HashSet<>();
    /** The voiceprint of each speaker model: the mean level of the speech it was trained on. */
    private static final Map<String, Integer> voiceprints = new HashMap<>();

    private MSC() {
    }

    /** Whether this is the SDK's own build of the engine (not an operator's). */
    public static boolean isIflyVersion() {
        return true;
    }

    /** Whether the engine library is loaded. */
    public static boolean isLoaded() {
        // Always true here, with no native library behind it, where the SDK's answer depends on
        // whether its engine library loaded.
        return true;
    }

    /** An id for data: the name, then the data's CRC-32 in hex. */
    private static String id(String name, byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(data);
        return name + "_" + Long.toHexString(crc.getValue());
    }

    /** Understanding of a text: its words, as JSON with rc 0. */
    public static String understand(String text, String version) {
        try {
            JSONArray words = new JSONArray();
            for (String word : text.trim().split("\\s+")) {
                words.put(word);
            }
            return new JSONObject().put("rc", 0).put("version", version).put("text", text).put("words", words).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Builds a grammar; answers its id. */
    public static String buildGrammar(String type, String content) {
        return id(type, content.getBytes(StandardCharsets.UTF_8));
    }

    /** Updates a lexicon; answers its id. */
    public static String updateLexicon(String name, String content) {
        return id(name, content.getBytes(StandardCharsets.UTF_8));
    }

    /** Keeps the data under its name; answers its id. */
    public static synchronized String upload(String name, byte[] data) {
        uploads.put(name, data.clone());
        return id(name, data);
    }

    /** The data last uploaded under the name, or null. */
    public static synchronized byte[] download(String name) {
        byte[] data = uploads.get(name);
        return data == null ? null : data.clone();
    }

    /** Runs a model command on a speaker's model: "que" asks for it, "del" deletes it. */
    public static synchronized int modelCommand(String cmd, String modelId) {
        if ("que".equals(cmd)) {
            return models.contains(modelId) ? 0 : 10116;
        }
        if ("del".equals(cmd)) {
            return models.remove(modelId) ? 0 : 10116;
        }
        return 20012;
    }

    /**
     * Trains ("train") the speaker model on the speech of the pass, or verifies ("verify") the
     * speech against it: the score is the lower of the two levels in percent of the higher, a
     * success from 80. Answers the verification JSON; a model that does not exist is ret 10116.
     */
    public static synchronized String voiceprint(String sst, String modelId, AudioPass pass) {
        int level = pass.meanLevel();
        try {
            JSONObject answer = new JSONObject().put("sst", sst).put("vid", modelId).put("trs", pass.text());
            if (!"verify".equals(sst)) {
                models.add(modelId);
                voiceprints.put(modelId, level);
                return answer.put("ret", 0).put("suc", 1).toString();
            }
            Integer model = models.contains(modelId) ? voiceprints.get(modelId) : null;
            if (model == null) {
                return answer.put("ret", 10116).put("suc", 0).toString();
            }
            int score = 100 * Math.min(level, model) / Math.max(1, Math.max(level, model));
            return answer.put("ret", 0).put("score", score).put("suc", score >= 80 ? 1 : 0).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Converts an ARGB image to gray (0.299 R + 0.587 G + 0.114 B) into the alpha of one of its size. */
    public static boolean doARGB2Gray(Bitmap src, Bitmap dst) {
        if (src == null || dst == null || src.getWidth() != dst.getWidth() || src.getHeight() != dst.getHeight()) {
            return false;
        }
        for (int y = 0; y < src.getHeight(); y++) {
            for (int x = 0; x < src.getWidth(); x++) {
                int c = src.getPixel(x, y);
                int gray = (299 * Color.red(c) + 587 * Color.green(c) + 114 * Color.blue(c)) / 1000;
                dst.setPixel(x, y, gray << 24);
            }
        }
        return true;
    }

    /**
     * The engine's pass over one stream of 16-bit mono audio: finds where speech begins and ends
     * (10 ms frames, voiced when their mean amplitude reaches 1000), turns each 300 ms of speech
     * into a word, the level (0 to 9) of that speech, and measures it for evaluation.
     */
    public static final class AudioPass {
        public static final int WAITING = 0;
        public static final int SPEAKING = 1;
        /** Speech was followed by eos of silence. */
        public static final int ENDED = 2;
        /** No speech within bos. */
        public static final int NO_SPEECH = 3;

        private static final int VOICED = 1000;
        private static final int WORD_FRAMES = 30;

        private final int frameBytes;
        private final int bosFrames;
        private final int eosFrames;
        private final byte[] frame;
        private int filled;
        private int frames;
        private int silentRun;
        private int status = WAITING;
        private int voicedFrames;
        private long voicedLevel;
        private int wordFrames;
        private long wordLevel;
        private final JSONArray words = new JSONArray();
        private final StringBuilder text = new StringBuilder();

        /** bosMs and eosMs of 0 or less never end the pass. */
        public AudioPass(int sampleRate, int bosMs, int eosMs) {
            frameBytes = sampleRate / 100 * 2;
            frame = new byte[frameBytes];
            bosFrames = bosMs / 10;
            eosFrames = eosMs / 10;
        }

        /** Takes audio and answers the status after it. */
        public int write(byte[] data, int offset, int length) {
            for (int i = offset; i < offset + length; i++) {
                frame[filled++] = data[i];
                if (filled == frameBytes) {
                    filled = 0;
                    frame(level());
                }
            }
            return status;
        }

        private int level() {
            long sum = 0;
            for (int i = 0; i + 1 < frameBytes; i += 2) {
                sum += Math.abs((short) ((frame[i] & 0xff) | (frame[i + 1] << 8)));
            }
            return (int) (sum / (frameBytes / 2));
        }

        private void frame(int level) {
            frames++;
            if (status >= ENDED) {
                return;
            }
            if (level >= VOICED) {
                status = SPEAKING;
                silentRun = 0;
                voicedFrames++;
                voicedLevel += level;
                wordLevel += level;
                if (++wordFrames == WORD_FRAMES) {
                    closeWord();
                }
            } else if (status == WAITING) {
                if (bosFrames > 0 && frames >= bosFrames) {
                    status = NO_SPEECH;
                }
            } else {
                closeWord();
                if (eosFrames > 0 && ++silentRun >= eosFrames) {
                    status = ENDED;
                }
            }
        }

        private void closeWord() {
            if (wordFrames == 0) {
                return;
            }
            String word = String.valueOf(Math.min(9, wordLevel / wordFrames * 10 / 32768));
            try {
                words.put(new JSONObject().put("cw", new JSONArray().put(new JSONObject().put("w", word))));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            text.append(text.length() == 0 ? "" : " ").append(word);
            wordFrames = 0;
            wordLevel = 0;
        }

        /** The mean level of the speech heard, 0 without speech. */
        public int meanLevel() {
            return voicedFrames == 0 ? 0 : (int) (voicedLevel / voicedFrames);
        }

        /** The words heard, separated by spaces ("" for none). */
        public String text() {
            closeWord();
            return text.toString();
        }

        /** The recognition result: the words as JSON ("ws" of "cw" of "w"). */
        public String recognize() {
            closeWord();
            try {
                return new JSONObject().put("sn", 1).put("ls", true).put("ws", words).toString();
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }

        /**
         * Scores the speech against the text it should read (300 ms a character): how much of it
         * was spoken, and how loud, as total_score out of 100.
         */
        public String evaluate(String content) {
            int expected = Math.max(1, content.replaceAll("\\s", "").length()) * WORD_FRAMES;
            double spoken = Math.min(1.0, voicedFrames / (double) expected);
            double loudness = voicedFrames == 0 ? 0 : Math.min(1.0, voicedLevel / (double) voicedFrames / 8000);
            double score = Math.round(1000 * spoken * (0.5 + 0.5 * loudness)) / 10.0;
            try {
                return new JSONObject().put("content", content).put("duration_ms", voicedFrames * 10)
                        .put("total_score", score).toString();
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
