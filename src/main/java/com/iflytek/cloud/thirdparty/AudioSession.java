/*
 * Drives a session's audio on its HandlerThread. MSG_START builds the MSC.AudioPass and, when the
 * session records, opens an AudioRecord and starts a self-requeueing MSG_READ loop; written audio
 * arrives as MSG_AUDIO instead. Both paths meet in take, which stores each piece, restarts the
 * timeout, reports the volume and feeds the pass, whose status signals the begin of speech, the
 * end of input or error 10118. endInput runs once, stops the recorder and hands over to the
 * subclass's finish. Subclasses supply the listener calls, the default end-of-speech silence and
 * the result.
 */
package com.iflytek.cloud.thirdparty;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.HandlerThread;
import android.os.Message;

import com.iflytek.cloud.SpeechError;
import com.iflytek.msc.MSC;

import java.util.Arrays;
import java.util.concurrent.ConcurrentLinkedQueue;

import app.speech.SessionParams;
import voice.util.VolumeLevelCalculator;

/**
 * A session over 16-bit mono audio: it records from the microphone or, when "audio_source" is -1,
 * takes the audio written to it. Each piece is kept, its volume reported and handed to the
 * engine's pass, which finds where speech begins ("vad_bos": none within it is error 10118) and
 * ends ("vad_eos" of silence). The input ends there or when the caller ends it; then the subclass
 * makes the result.
 */
public abstract class AudioSession extends SessionHandler {
    /**
     * Message kinds of this layer; they must not clash with MSG_START (0) or MSG_EXIT (21) of
     * SessionHandler.
     */
    private static final int MSG_AUDIO = 2;
    private static final int MSG_READ = 3;
    private static final int MSG_END_INPUT = 4;

    /** The audio of the session, in the order it came. */
    private final ConcurrentLinkedQueue<byte[]> audio = new ConcurrentLinkedQueue<>();
    /**
     * Null until MSG_START, so audio must reach take only after the session has started.
     */
    public MSC.AudioPass pass;
    private AudioRecord recorder;
    private byte[] readBuffer;
    /**
     * Set once the pass first reports anything but WAITING; onBegin is called at that moment only.
     */
    private boolean began;
    /**
     * Set by endInput; from then on take and read drop everything, which also stops the read loop.
     */
    private boolean inputEnded;

    public AudioSession(Context context, SessionParams params, HandlerThread thread) {
        super(context, thread);
        setParams(params);
    }

    /** Milliseconds of silence after speech that end the input when "vad_eos" is not set; 0: never. */
    public abstract int defaultEos();

    public abstract void onVolume(int volume, byte[] data);

    public abstract void onBegin();

    public abstract void onEnd();

    /** The input is over and held speech: makes the result from the pass and ends the session. */
    public abstract void finish() throws Throwable;

    /** Called on the session's thread once it started, before any audio. */
    public void onStart() throws Throwable {
    }

    /** Whether the session records its audio; "audio_source" -1 means the audio is written. */
    public boolean records() {
        // An unset value means the microphone, so a session records unless the parameter is
        // exactly -1.
        return getParams().getInt("audio_source", MediaRecorder.AudioSource.MIC) != -1;
    }

    /** Audio written by the caller, from any thread; the bytes are copied. */
    public void onRecordBuffer(byte[] data, int offset, int length) {
        // Copied because the caller may reuse its array; the copy is queued so that take runs on
        // the session's thread in arrival order.
        queueMessage(obtainMessage(MSG_AUDIO, Arrays.copyOfRange(data, offset, offset + length)));
    }

    /** Ends the audio input when endInput is set; the result follows. */
    public void stopInput(boolean endInput) {
        if (endInput) {
            // Queued at normal priority behind the audio already written, so that audio is taken
            // before the input ends; false does nothing.
            queueMessage(MSG_END_INPUT);
        }
    }

    public ConcurrentLinkedQueue<byte[]> getAudio() {
        return audio;
    }

    @Override
    public void onMessage(Message msg) throws Throwable {
        switch (msg.what) {
            case MSG_START:
                SessionParams params = getParams();
                // vad_bos defaults to 5000 ms and vad_eos to the subclass's defaultEos; sampleRate
                // here is already the value readParams took.
                pass = new MSC.AudioPass(sampleRate, params.getInt("vad_bos", 5000), params.getInt("vad_eos", defaultEos()));
                setStatus(Status.recording);
                onStart();
                // onStart may already have ended the input, as with given audio, and then no
                // recorder is opened.
                if (records() && !inputEnded) {
                    startRecorder(params.getInt("audio_source", MediaRecorder.AudioSource.MIC));
                    queueMessage(MSG_READ);
                }
                break;
            case MSG_AUDIO:
                take((byte[]) msg.obj);
                break;
            case MSG_READ:
                read();
                break;
            case MSG_END_INPUT:
                endInput();
                break;
            default:
                break;
        }
    }

    private void startRecorder(int source) throws SpeechError {
        int minSize = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        // 40 ms a read.
        readBuffer = new byte[sampleRate / 25 * 2];
        try {
            // The recorder's buffer is at least four reads: at 16000 Hz a read is 640 samples of 2
            // bytes, so the buffer is 5120 bytes, or the platform minimum if that is larger.
            recorder = new AudioRecord(source, sampleRate, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(minSize, readBuffer.length * 4));
            // A recorder that failed to set up reports a state instead of throwing, so this check
            // turns it into the same error 20006 as a thrown RuntimeException.
            if (recorder.getState() != AudioRecord.STATE_INITIALIZED) {
                throw new IllegalStateException("recorder not initialized");
            }
            recorder.startRecording();
        } catch (RuntimeException e) {
            DebugLog.error(e);
            throw new SpeechError(20006);
        }
    }

    private void read() throws Throwable {
        if (inputEnded) {
            return;
        }
        // A negative count is an AudioRecord error code and ends the session with 20006.
        int count = recorder.read(readBuffer, 0, readBuffer.length);
        if (count < 0) {
            throw new SpeechError(20006);
        }
        if (count > 0) {
            // Copied because readBuffer is reused by the next read.
            take(Arrays.copyOf(readBuffer, count));
        }
        // Each read queues the next one instead of looping, so written audio, end and exit
        // messages can run between reads.
        if (!inputEnded && isRunning()) {
            // An empty read waits a little before the next one.
            queueMessage(MSG_READ, Priority.normal, false, count > 0 ? 0 : 10);
        }
    }

    /** One piece of audio; what comes after the end of the input is dropped. */
    public void take(byte[] data) throws Throwable {
        if (inputEnded) {
            return;
        }
        // Every piece is kept in order for getAudio, whether it came from the recorder or from the
        // caller.
        audio.add(data);
        // Each piece counts as progress, so the session's timeout fires only when audio stops
        // arriving.
        restartTimeout();
        onVolume(VolumeLevelCalculator.computeVolumeLevel(data, data.length), data);
        int status = pass.write(data, 0, data.length);
        // NO_SPEECH means nothing began within vad_bos; the thrown error reaches handleMessage,
        // which exits the session with it.
        if (status == MSC.AudioPass.NO_SPEECH) {
            throw new SpeechError(10118);
        }
        // Any status other than WAITING means speech has begun; began keeps onBegin to a single
        // call.
        if (status != MSC.AudioPass.WAITING && !began) {
            began = true;
            onBegin();
        }
        if (status == MSC.AudioPass.ENDED) {
            // The pass found the end of speech, so the input ends inside this same take.
            endInput();
        }
    }

    /** Ends the input: without speech in it that is error 10118, else the result is made. */
    public void endInput() throws Throwable {
        if (inputEnded) {
            return;
        }
        // Set first so that a second call, such as MSG_END_INPUT after the pass already ended the
        // input, returns at once.
        inputEnded = true;
        stopRecorder();
        // Ending before speech began gives error 10118 through handleMessage, and finish is not
        // called.
        if (!began) {
            throw new SpeechError(10118);
        }
        onEnd();
        // Status moves to waitresult before finish, which makes the result and exits.
        setStatus(Status.waitresult);
        finish();
    }

    private void stopRecorder() {
        // The null check makes this repeatable, since both endInput and onExit call it.
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    @Override
    public void onExit(SpeechError error) {
        // Any exit, including a cancel or a timeout, releases the recorder before the base class
        // quits the thread.
        stopRecorder();
        super.onExit(error);
    }
}
