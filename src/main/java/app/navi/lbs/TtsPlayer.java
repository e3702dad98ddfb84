/*
 * Plays queued 16 kHz mono 16-bit PCM chunks through one shared static AudioTrack, manages audio
 * focus and notifies TTSPlayListeners. Callers enqueue audio and call startPlayback, which submits
 * at most one PlayTask to NaviTaskExecutor. That task drains audioQueue, requests focus before the
 * first chunk of an utterance, and picks the music or voice-call stream from the focus result and
 * listenDuringCall. Once the queue has stayed empty for more than 300 ms, focus is abandoned and
 * listeners get onPlayEnd. The task then waits on the static lock until enqueue or stopPlayback
 * notifies it, and it exits after stopPlayback clears running.
 */
package app.navi.lbs;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.amap.api.col.navi.NaviTaskExecutor;
import com.amap.api.col.navi.NaviEngine;
import com.amap.api.col.navi.NaviTask;
import com.amap.api.col.navi.CloudSwitches;
import com.amap.api.navi.TTSPlayListener;
import com.autonavi.amap.navicore.AMapNaviCoreManager;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONException;
import org.json.JSONObject;

public final class TtsPlayer implements AudioManager.OnAudioFocusChangeListener {
    /**
     * Static, so shared by all instances; the constructor reloads it and setListenDuringCall
     * persists it.
     */
    public static boolean listenDuringCall;
    /**
     * One track shared across instances. PlayTask replaces it when switching streams, and
     * releaseTrack sets it to null.
     */
    public static AudioTrack audioTrack;
    public final String tag = "TtsPlayer";
    /**
     * 1 selects transient focus with navigation-speech attributes; any other value asks for
     * may-duck focus without attributes.
     */
    public static int volumeMode;
    public AudioManager audioManager;
    public AudioFocusRequest focusRequest;
    public Context context;
    /**
     * Monitor the play loop waits on while idle; notifyWriter wakes it.
     */
    public static final Object lock = new Object();
    /**
     * Time of the last chunk written; the idle check compares the current time against it with a
     * 300 ms limit.
     */
    public long lastWriteTime = 0;
    /**
     * running is cleared by stopPlayback. started marks that a PlayTask has been submitted and has
     * not yet left its loop. Both are set on the caller's thread and read on the task thread.
     */
    public volatile boolean running = true;
    public volatile boolean started = false;
    /**
     * True from the first chunk after focus is settled until abandonFocus. Because of it, focus is
     * requested once per utterance, not once per chunk.
     */
    public boolean playing = false;
    // Copy-on-write: the play task walks it while the main thread adds and removes.
    public final List<TTSPlayListener> listeners = new CopyOnWriteArrayList<>();
    public BlockingQueue<byte[]> audioQueue = new LinkedBlockingQueue();
    /**
     * Text reported to listeners in onPlayStart and onPlayEnd and in the start record.
     */
    public String text;

    public final class PlayTask extends NaviTask {
        /**
         * True while the current track uses the voice-call stream, so the loop rebuilds the track
         * only when the needed stream differs.
         */
        public boolean trackCreated = false;

        public PlayTask() {
        }

        @Override
        public final void runTask() {
            try {
                // With no track yet, one is created on the music stream before the loop starts.
                if (getAudioTrack() == null) {
                    setAudioTrack(newTrack(AudioManager.STREAM_MUSIC));
                }
                playTrack(getAudioTrack());
                while (TtsPlayer.keepPlaying(TtsPlayer.this)) {
                    byte[] poll = (byte[]) TtsPlayer.getAudioQueue(TtsPlayer.this).poll();
                    // A null poll means the queue is empty, which the else branch handles.
                    if (poll != null) {
                        if (!TtsPlayer.isPlaying(TtsPlayer.this)) {
                            if (TtsPlayer.this.requestFocus() == AudioManager.AUDIOFOCUS_REQUEST_FAILED) {
                                // Focus denied: play on the voice-call stream only if allowed during calls
                                if (TtsPlayer.isListenDuringCall()) {
                                    // The track is rebuilt only if the last one was on the music
                                    // stream or has been released.
                                    if (!this.trackCreated || getAudioTrack() == null) {
                                        resetTrack();
                                        setAudioTrack(newTrack(AudioManager.STREAM_VOICE_CALL));
                                        playTrack(getAudioTrack());
                                        this.trackCreated = true;
                                    }
                                    TtsPlayer.setPlaying(TtsPlayer.this, true);
                                } else {
                                    // Without permission to speak during a call, the utterance is
                                    // dropped. stopPlayback clears running and the queue, so the
                                    // loop ends on its next test.
                                    TtsPlayer.setPlaying(TtsPlayer.this, false);
                                    TtsPlayer.this.stopPlayback();
                                }
                            } else {
                                // Focus was granted: the loop switches back to the music stream if
                                // the track is on the voice-call stream or missing.
                                if (this.trackCreated || getAudioTrack() == null) {
                                    resetTrack();
                                    setAudioTrack(newTrack(AudioManager.STREAM_MUSIC));
                                    playTrack(getAudioTrack());
                                    this.trackCreated = false;
                                }
                                TtsPlayer.setPlaying(TtsPlayer.this, true);
                            }
                        }
                        // A chunk is written only while playing, so after a refused focus request
                        // without the call option it is discarded.
                        if (TtsPlayer.isPlaying(TtsPlayer.this) && getAudioTrack() != null) {
                            getAudioTrack().write(poll, 0, poll.length);
                            TtsPlayer.setLastWriteTime(TtsPlayer.this, System.currentTimeMillis());
                        }
                    } else {
                        // Example: after a write at t=1000, empty polls at 1200 and 1350 ms. Only
                        // the second is more than 300 ms later, so only it ends the utterance.
                        if (System.currentTimeMillis() - TtsPlayer.getLastWriteTime(TtsPlayer.this) > 300) {
                            TtsPlayer.checkIdle(TtsPlayer.this);
                        }
                        // While speaking is set, the loop keeps polling without waiting so the
                        // idle check can run. Once abandonFocus clears it, the loop blocks until
                        // notifyWriter.
                        if (!TtsConfig.speaking) {
                            synchronized (TtsPlayer.getLock()) {
                                try {
                                    TtsPlayer.getLock().wait();
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            } catch (Throwable th) {
                ErrorReporter.report(th, "AliTTS", "playTTS");
                // Clearing started lets the next startPlayback submit a fresh task; a loop that
                // ends normally clears it in keepPlaying.
                TtsPlayer.clearStarted(TtsPlayer.this);
            } finally {
                // Clears speaking however the task ends, including on error.
                TtsConfig.speaking = false;
            }
        }

        /**
         * Starts the track only if it exists and is not already playing.
         */
        public static void playTrack(AudioTrack audioTrack) {
            if (audioTrack == null || audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
                return;
            }
            audioTrack.play();
        }
    }

    public TtsPlayer(Context context) {
        this.context = context;
        this.audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
        // These settings are read into static fields, so the values from the most recently built
        // instance apply to every instance.
        listenDuringCall = ErrorDescriptions.getBoolean(this.context, "LISTEN_TO_VOICE_DURING_CALL", false);
        volumeMode = ErrorDescriptions.getInt(this.context, "MUSIC_VOLUME_MODE", 0);
    }

    /**
     * The play loop's test. A loop that ends clears started under the player's lock, in the same
     * step, so a startPlayback either keeps this loop going or submits a fresh task.
     */
    public static boolean keepPlaying(TtsPlayer ttsPlayer) {
        synchronized (ttsPlayer) {
            // clearStarted always returns false. The result is therefore true while running, and
            // otherwise started is cleared and false is returned, ending the loop.
            return ttsPlayer.running || clearStarted(ttsPlayer);
        }
    }

    public static void checkIdle(TtsPlayer ttsPlayer) {
        ttsPlayer.abandonFocus();
    }

    public static AudioTrack createAudioTrack(int i) {
        // The buffer is the platform minimum for this format. In streaming mode, write blocks
        // until space frees, which paces the play loop.
        int minBufferSize = AudioTrack.getMinBufferSize(16000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        return new AudioTrack(i, 16000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, minBufferSize, AudioTrack.MODE_STREAM);
    }

    public static int getFocusGainType() {
        return volumeMode == 1 ? AudioManager.AUDIOFOCUS_GAIN_TRANSIENT : AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK;
    }

    public static int getStreamType() {
        return listenDuringCall ? AudioManager.STREAM_VOICE_CALL : AudioManager.STREAM_MUSIC;
    }

    public static AudioTrack newTrack(int i) {
        return createAudioTrack(i);
    }

    public static void notifyWriter() {
        synchronized (lock) {
            // Wakes the play loop if it is blocked in wait on this lock.
            lock.notifyAll();
        }
    }

    /**
     * Ignored when context is null; otherwise updates the shared static value and persists it.
     */
    public final void setVolumeMode(int i) {
        if (this.context != null) {
            volumeMode = i;
            ErrorDescriptions.saveVolumeMode(this.context, i);
        }
    }

    public final void setListenDuringCall(boolean z) {
        if (this.context != null) {
            listenDuringCall = z;
            ErrorDescriptions.saveListenDuringCall(this.context, z);
        }
    }

    public final void addListener(TTSPlayListener tTSPlayListener) {
        // Null and already-registered listeners are ignored, so each listener is notified once per
        // event.
        if (tTSPlayListener == null || this.listeners.contains(tTSPlayListener)) {
            return;
        }
        this.listeners.add(tTSPlayListener);
    }

    public final void enqueue(byte[] bArr) {
        // The queue has no capacity bound, so add does not block. notifyWriter then wakes a loop
        // waiting for data.
        this.audioQueue.add(bArr);
        notifyWriter();
    }

    public final int requestFocus() {
        int requestAudioFocus;
        try {
            int focusGainType = getFocusGainType();
            AudioFocusRequest.Builder builder = new AudioFocusRequest.Builder(focusGainType);
            // Cleared first so that a failed build leaves no request from an earlier utterance.
            this.focusRequest = null;
            if (volumeMode == 1) {
                // Usage 12 is navigation guidance and content type 1 is speech. Both are set only
                // in volume mode 1.
                builder.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ASSISTANCE_NAVIGATION_GUIDANCE).setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build());
            }
            // With pause-when-ducked set, the system calls onAudioFocusChange instead of lowering
            // the volume itself.
            this.focusRequest = builder.setWillPauseWhenDucked(true).setOnAudioFocusChangeListener(this).build();
            requestAudioFocus = this.audioManager.requestAudioFocus(this.focusRequest);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception counts as a refused request, which sends the loop down the refusal
            // path.
            requestAudioFocus = AudioManager.AUDIOFOCUS_REQUEST_FAILED;
        }
        return requestAudioFocus;
    }

    public final void removeListener(TTSPlayListener tTSPlayListener) {
        this.listeners.remove(tTSPlayListener);
    }

    public final void startPlayback() {
        // Set before the started check so that a task still running sees it in keepPlaying and
        // keeps looping.
        this.running = true;
        AudioTrack audioTrack2 = audioTrack;
        // Resumes a track that stopPlayback stopped.
        if (audioTrack2 != null && audioTrack2.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
            audioTrack.play();
        }
        // Under keepPlaying's lock: the running task either goes on or has cleared started.
        synchronized (this) {
            // At most one PlayTask runs at a time: started stays true until the running task
            // leaves its loop.
            if (!this.started) {
                NaviTaskExecutor.getInstance().execute(new PlayTask());
                this.started = true;
            }
        }
        TtsConfig.speaking = true;
        if (CloudSwitches.isOptRecordEnabled() || NaviEngine.isInnerOptRecordEnabled()) {
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put("type", 2);
                jSONObject.put("text", this.text);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Records a start event of type 2 with the text; abandonFocus records type 3 when the
            // utterance ends.
            AMapNaviCoreManager.recordTbtOptMsg(System.currentTimeMillis(), 5, 4, jSONObject.toString());
        }
        for (TTSPlayListener tTSPlayListener : this.listeners) {
            tTSPlayListener.onPlayStart(this.text);
        }
    }

    public final void stopPlayback() {
        // Clearing running makes keepPlaying end the loop after its current pass. notifyWriter
        // below wakes a loop blocked in wait so it can see this.
        this.running = false;
        AudioTrack audioTrack2 = audioTrack;
        // AudioTrack.stop throws IllegalStateException on an uninitialized track, so that state is
        // skipped.
        if (audioTrack2 != null && audioTrack2.getState() != AudioTrack.STATE_UNINITIALIZED) {
            audioTrack.stop();
        }
        // Chunks still queued are dropped, so a later startPlayback begins with new audio only.
        this.audioQueue.clear();
        abandonFocus();
        notifyWriter();
    }

    public final void shutdown() {
        stopPlayback();
        // Releases the shared static track, which affects every instance.
        releaseTrack();
        this.listeners.clear();
    }

    public final void abandonFocus() {
        // The playing flag makes this act once per utterance, so later idle checks do not repeat
        // onPlayEnd or the end record.
        if (this.playing) {
            try {
                this.playing = false;
                TtsConfig.speaking = false;
                this.audioManager.abandonAudioFocusRequest(this.focusRequest);
                for (TTSPlayListener tTSPlayListener : this.listeners) {
                    tTSPlayListener.onPlayEnd(this.text);
                }
                if (CloudSwitches.isOptRecordEnabled() || NaviEngine.isInnerOptRecordEnabled()) {
                    JSONObject jSONObject = new JSONObject();
                    try {
                        jSONObject.put("type", 3);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    AMapNaviCoreManager.recordTbtOptMsg(System.currentTimeMillis(), 5, 4, jSONObject.toString());
                }
            } catch (Exception e2) {
                ErrorReporter.report(e2, "AliTTS", "abandonAudioFocus");
            }
        }
    }

    public static boolean clearStarted(TtsPlayer ttsPlayer) {
        ttsPlayer.started = false;
        return false;
    }

    public static Object getLock() {
        return lock;
    }

    public static boolean isListenDuringCall() {
        return listenDuringCall;
    }

    public static boolean setPlaying(TtsPlayer ttsPlayer, boolean z) {
        ttsPlayer.playing = z;
        return z;
    }

    public static BlockingQueue getAudioQueue(TtsPlayer ttsPlayer) {
        return ttsPlayer.audioQueue;
    }

    public static AudioTrack getAudioTrack() {
        return audioTrack;
    }

    public static AudioTrack setAudioTrack(AudioTrack audioTrack2) {
        audioTrack = audioTrack2;
        return audioTrack2;
    }

    public static boolean isDuringCallMode() {
        return listenDuringCall;
    }

    public static boolean isPlaying(TtsPlayer ttsPlayer) {
        return ttsPlayer.playing;
    }

    public static void releaseTrack() {
        AudioTrack audioTrack2 = audioTrack;
        if (audioTrack2 != null) {
            // flush discards audio still buffered before the track is released and the shared
            // field cleared.
            audioTrack2.flush();
            audioTrack.release();
            audioTrack = null;
        }
    }

    public static void resetTrack() {
        releaseTrack();
    }

    public static long getLastWriteTime(TtsPlayer ttsPlayer) {
        return ttsPlayer.lastWriteTime;
    }

    public static long setLastWriteTime(TtsPlayer ttsPlayer, long j) {
        ttsPlayer.lastWriteTime = j;
        return j;
    }

    @Override
    public final void onAudioFocusChange(int i) {
        // Only a transient loss stops playback, and only when listenDuringCall is false. Permanent
        // loss and ducking requests leave playback running.
        if (i == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT && !listenDuringCall) {
            stopPlayback();
        }
    }
}
