/*
 * Runs one text-to-speech request on a handler thread and streams its audio to a
 * TtsSessionListener. setTextAndListener checks the text and starts the session. start optionally
 * checks the network and queues message 1, whose handler opens the engine session and feeds it the
 * encoded text. It then queues message 5 again and again, so pollAudio reads audio until the
 * engine reports done. Chunks collect in audioChunks and flushAudio hands them to the listener in
 * batches, with a progress value and the text range they cover; onExit records the end reason and
 * fires the completion callback.
 */
package com.iflytek.cloud.thirdparty;

import android.content.Context;
import android.os.Build;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.iflytek.cloud.SpeechError;

import java.util.ArrayList;

import app.speech.EventLogger;
import app.speech.NetChecker;
import app.speech.SessionParams;
import app.speech.TtsEngineSession;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TtsSession extends SessionHandler {
    public String text = "";
    public TtsEngineSession engineSession = null;
    public TtsSessionListener listener = null;
    /**
     * Chunks read since the last callback. flushAudio passes this list to the listener and then
     * replaces it with a new list instead of clearing it.
     */
    public ArrayList<byte[]> audioChunks = null;
    /**
     * Text position of the newest chunk, as computed in pollAudio. In the grouping test there, 0
     * also means that no position has been seen yet.
     */
    public int lastAudioIndex = 0;
    public int segmentBegin = 0;
    public boolean spellInfoEnabled = false;
    public boolean audioInfoEnabled = false;
    public int audioLength = 0;
    /**
     * Never cleared, so a key written for one callback stays in later ones until it is
     * overwritten.
     */
    public final JSONObject extraInfo = new JSONObject();

    public JSONArray spellInfo = null;
    /**
     * A negative value (the default) groups chunks by text position; zero or more sends each chunk
     * as soon as it arrives. Only the sign is read in this class.
     */
    public int bufferTime = -1;
    /**
     * The final callback reports exactly this value, and flushAudio caps earlier ones one below
     * it.
     */
    public int procScale = 100;
    public String sessionId = null;
    /**
     * Counts failed openSession attempts and is never reset.
     */
    public int retryCount = 0;
    /**
     * Static, so these hold the byte counts of whichever session exited last and are shared by all
     * instances.
     */
    public static int upFlow = 0;
    public static int downFlow = 0;

    @Override
    public String getTag() {
        return "tts";
    }

    public TtsSession(Context context, SessionParams params, HandlerThread thread) {
        super(context, thread);
        this.engineSession = new TtsEngineSession();
        this.audioChunks = new ArrayList();
        this.setParams(params);
    }

    /**
     * Only the cloud and distributed engine types get the network check, and only while net_check
     * is not false. Message 1 then runs startSynthesis on the handler thread.
     */
    public void start() throws Exception {
        DebugLog.debug("tts msg start:" + System.currentTimeMillis());
        String engineType = this.getParams().get("engine_type");
        boolean netCheck = this.getParams().getBoolean("net_check", true);
        if (("cloud".equals(engineType) || "distributed".equals(engineType)) && netCheck) {
            NetChecker.check(this.context);
        }
        this.queueMessage(1);
    }

    @Override
    public void onMessage(Message msg) throws Throwable, SpeechError {
        // onMessage routes what 1 to startSynthesis and what 5 to pollAudio; 2, 3, 4 and any other
        // value are ignored.
        switch (msg.what) {
            case 0:
                this.start();
                break;
            case 1:
                this.startSynthesis();
                break;
            case 2:
            case 3:
            case 4:
            default:
                break;
            case 5:
                this.pollAudio();
        }
    }

    @Override
    public void onExit(SpeechError e) {
        // Flow counters and the session id are read from the engine before super.onExit tears the
        // session down.
        TtsSession.upFlow = this.engineSession.getFlow("upflow");
        TtsSession.downFlow = this.engineSession.getFlow("downflow");

        this.getSessionId();

        EventLogger.log("SessionEndBegin", null);

        // A missing listener is recorded as a user abort. Otherwise the error decides the reason,
        // e.g. code 20017 gives "error20017" and no error gives "success".
        if (this.listener == null) {
            this.engineSession.setEndReason("user abort");
        } else if (e != null) {
            this.engineSession.setEndReason("error" + e.getErrorCode());
            DebugLog.debug("QTts Error Code = " + e.getErrorCode());
        } else {
            this.engineSession.setEndReason("success");
        }

        EventLogger.log("SessionEndEnd", null);
        super.onExit(e);
        if (this.listener != null) {
            // When cancelled is set, the listener's end callback is skipped and only a log line is
            // written.
            if (this.cancelled) {
                DebugLog.debug("MscSynthesizer#onCancel");
            } else {
                DebugLog.debug("MscSynthesizer#onEnd");
                this.listener.onCompleted(e);
            }
        }

    }

    @Override
    public void readParams() {
        // Missing keys keep the current values, so the defaults are -1 and 100.
        this.bufferTime = this.getParams().getInt("tts_buffer_time", this.bufferTime);
        this.procScale = this.getParams().getInt("tts_proc_scale", this.procScale);
        super.readParams();
    }

    @Override
    public void cancel(boolean fromUser) {
        // A user cancel of a running session reports error 20017 to the listener at once, before
        // super.cancel runs.
        if (fromUser && this.isRunning() && this.listener != null) {
            this.listener.onCompleted(new SpeechError(20017));
        }

        super.cancel(fromUser);
    }

    @Override
    public String getResult() {
        return this.engineSession.getResult();
    }

    @Override
    public String getTextEncoding() {
        return this.getParams().getOrDefault("text_encoding", "unicode");
    }

    @Override
    public String getSessionId() {
        // Caches the first non-empty id the engine returns; later calls return it without asking
        // the engine again.
        if (TextUtils.isEmpty(this.sessionId)) {
            this.sessionId = this.engineSession.getSessionId();
        }

        return this.sessionId;
    }

    public void setTextAndListener(String text, TtsSessionListener listener) {
        this.text = text;
        this.listener = listener;
        // Null or empty text fails at once with error 20009 and synthesis never starts. For text
        // set here, that keeps text.length() nonzero for the division in flushAudio.
        if (text != null && !TextUtils.isEmpty(text)) {
            this.spellInfoEnabled = this.getParams().getBoolean("tts_spell_info", false);
            this.audioInfoEnabled = this.getParams().getBoolean("audio_info", this.audioInfoEnabled);
            this.startSession();
        } else {
            this.exit(new SpeechError(20009));
        }
    }

    public void startSynthesis() throws Exception {
        EventLogger.log("SDKSessionBegin", null);
        int ret = this.engineSession.openSession(this.context, null, this);

        if (ret == 0) {
            // getTextEncoding defaults to "unicode", so without a text_encoding parameter one of
            // the two branches below is taken.
            byte[] textb = this.text.getBytes(this.getTextEncoding());
            if ("unicode".equals(this.getTextEncoding())) {
                // On API 27 and above every byte is kept and each pair is swapped, so a pair ab cd
                // is fed as cd ab. Below API 27 the first two bytes are dropped and the byte order
                // is kept.
                if (Build.VERSION.SDK_INT >= 27) {
                    byte[] utf16 = new byte[textb.length];
                    System.arraycopy(textb, 0, utf16, 0, textb.length);

                    // swap the two bytes of every UTF-16 unit
                    for(int i = 0; i < textb.length / 2; ++i) {
                        utf16[2 * i + 1] = textb[2 * i];
                        utf16[2 * i] = textb[2 * i + 1];
                    }
                    this.engineSession.feedText(utf16);
                } else {
                    // drop the two-byte byte order mark
                    byte[] utf16;
                    utf16 = new byte[textb.length - 2];
                    System.arraycopy(textb, 2, utf16, 0, textb.length - 2);
                    this.engineSession.feedText(utf16);
                }
            } else {
                this.engineSession.feedText(textb);
            }

            this.setStatus(SessionHandler.Status.waitresult);
            // 5 is the message onMessage routes to pollAudio, which keeps polling from here on.
            this.queueMessage(5);
            this.restartTimeout();

        } else {
            // A nonzero result from openSession is retried by requeueing message 1 with a delay of
            // 15. The 41st failure throws SpeechError with that result code, and no retry is
            // queued once the session has stopped running.
            ++this.retryCount;
            if (this.retryCount > 40) {
                throw new SpeechError(ret);
            }

            if (this.isRunning()) {
                this.queueMessage(1, SessionHandler.Priority.normal, false, 15);
            }
        }
    }

    public void pollAudio() throws Exception {
        EventLogger.log("GetNotifyResult", null);
        // Each pass reads at most one chunk and then queues itself again: at once after a chunk,
        // or with a delay of 10 when no chunk came back or there is no listener.
        if (!this.engineSession.isDone()) {
            byte[] audioData = this.engineSession.readAudio();
            this.getSessionId();
            if (audioData != null && this.listener != null) {
                this.audioLength += audioData.length;
                int audioIndex;
                if (Build.VERSION.SDK_INT >= 27) {
                    // Converts the engine position to a text index. Example: position 20 gives
                    // 20/2-2 = 8 on API 27 and above, and 20/2-1 = 9 below.
                    audioIndex = this.engineSession.getAudioPosition() / 2 - 2;
                } else {
                    audioIndex = this.engineSession.getAudioPosition() / 2 - 1;
                }

                // Negative results are clamped to 0, e.g. position 2 on API 27 and above gives
                // 2/2-2 = -1.
                if (audioIndex < 0) {
                    DebugLog.debug("get audio index value error: " + audioIndex);
                    audioIndex = 0;
                }

                // Each non-empty spell string is appended here; the array is handed over and reset
                // at the next callback.
                if (this.spellInfoEnabled) {
                    String spellInfo = this.engineSession.getSpellInfo();
                    if (!TextUtils.isEmpty(spellInfo)) {
                        if (this.spellInfo == null) {
                            this.spellInfo = new JSONArray();
                        }

                        this.spellInfo.put(spellInfo);
                    }
                }

                // When grouping by position, a chunk at a new index first flushes the chunks of
                // the previous index. Example: chunks at 5, 5 and 9 send the two chunks at 5 when
                // the one at 9 arrives. While lastAudioIndex is 0 no flush happens, so chunks at
                // index 0 go out together with those of the next index.
                if (this.bufferTime < 0 && this.lastAudioIndex != 0 && audioIndex != this.lastAudioIndex && this.audioChunks.size() > 0) {
                    DebugLog.verbose("tts msc get audio beg=" + this.segmentBegin + ", end=" + this.lastAudioIndex);
                    this.flushAudio();
                }

                // lastAudioIndex changes only after the flush test, so a flush above reports the
                // previous index as the end of its batch.
                this.restartTimeout();
                this.lastAudioIndex = audioIndex;
                this.audioChunks.add(audioData);
                if (this.bufferTime >= 0) {
                    this.flushAudio();
                }

                this.queueMessage(5, SessionHandler.Priority.normal, false, 0);
            } else {
                this.queueMessage(5, SessionHandler.Priority.normal, false, 10);
            }
        } else {
            // Once the engine is done, the remaining chunks go out with progress equal to
            // procScale and end index text.length()-1. Then exit(null) ends the session with no
            // error.
            DebugLog.debug("tts msc get last audio");
            if (this.listener != null) {
                if (this.audioInfoEnabled) {
                    this.extraInfo.put("audio_len", this.audioLength);
                }

                if (this.spellInfo != null) {
                    this.extraInfo.put("spell_info", this.spellInfo);
                    this.spellInfo = null;
                }

                this.listener.onAudio(this.audioChunks, this.procScale, this.segmentBegin, this.text.length() - 1, this.extraInfo.length() > 0 ? this.extraInfo.toString() : null);
            }
            this.exit(null);
        }
    }

    public final void flushAudio() throws SpeechError, JSONException {
        // Integer math scales the last index to procScale and caps it one below. Example: index 30
        // of 60 characters gives 30*100/60 = 50, and index 59 gives 98. The cap of 99 leaves 100
        // for the final callback.
        int progress = Math.min(this.procScale - 1, this.lastAudioIndex * this.procScale / this.text.length());
        if (this.audioInfoEnabled) {
            this.extraInfo.put("audio_len", this.audioLength);
        }

        if (this.spellInfo != null) {
            this.extraInfo.put("spell_info", this.spellInfo);
            this.spellInfo = null;
        }

        // The listener receives the list itself; creating a new list next keeps later chunks out
        // of it.
        this.listener.onAudio(this.audioChunks, progress, this.segmentBegin, this.lastAudioIndex, this.extraInfo.length() > 0 ? this.extraInfo.toString() : null);
        this.audioChunks = new ArrayList();
        // The next batch starts just after this one ends, capped at the last character. Example:
        // end 59 in a 60-character text gives 59, not 60.
        this.segmentBegin = Math.min(this.lastAudioIndex + 1, this.text.length() - 1);
    }
}
