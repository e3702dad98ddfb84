/*
 * Runs speech-evaluation sessions on top of SpeechEngine, with one EvaluatorWorker at a time held
 * in the shared worker field. A session begins with startAudioEvaluation for audio that is already
 * available, or with startTextEvaluation followed by writeAudio calls and endAudioInput. Each
 * start cancels a running worker, requests audio focus and gives the new worker a ListenerProxy.
 * The proxy saves the recorded audio on an error or on the last result, then reposts every
 * callback to the main thread. Starting, writing and ending all hold the inherited lock, so these
 * calls do not interleave.
 */
package app.speech;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.iflytek.cloud.EvaluatorListener;
import com.iflytek.cloud.EvaluatorResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.thirdparty.EvaluatorWorker;
import com.iflytek.cloud.thirdparty.DebugLog;

public class EvaluatorSession extends SpeechEngine  {


    public EvaluatorSession(Context context) {
        super(context);
    }

    @Override
    public boolean stopThread() {
        return super.stopThread();
    }

    @Override
    public void cancel(boolean reportError) {
        // Saving under the lock stops a start call from replacing the worker during the save; the
        // parent cancel runs afterwards, outside the block.
        synchronized (this.lock) {
            saveAudio();
        }
        super.cancel(reportError);
    }

    /**
     * Read again from request_audio_focus (default true) at each start. saveAudio passes the same
     * value to abandonFocus, so the release matches the request.
     */
    public boolean requestAudioFocus = false;

    public int startAudioEvaluation(byte[] audioData, String text, EvaluatorListener listener) {
        // Returns 0 when evaluation starts, the SpeechError code when one is thrown, or 20999 for
        // any other throwable. Errors are logged, not rethrown.
        int exception = 0;
        synchronized (this.lock) {
            try {
                this.requestAudioFocus = this.parameters.getBoolean("request_audio_focus", true);
                // A worker that is still running is handled first, with ise_interrupt_error
                // (default false) passed to cancel.
                if (this.worker != null && this.worker.isRunning()) {
                    this.worker.cancel(this.parameters.getBoolean("ise_interrupt_error", false));
                }
                // The worker field is replaced before focus is requested and evaluation begins, so
                // later writeAudio, endAudioInput and saveAudio calls reach the new session.
                EvaluatorWorker evaluator = new EvaluatorWorker(this.appContext, this.parameters, startThread("eva"));
                this.worker = evaluator;
                AudioFocusCompat.requestFocus(this.appContext, this.requestAudioFocus, null);
                evaluator.evaluateAudio(audioData, text, new ListenerProxy(listener));
            } catch (SpeechError e) {
                exception = e.getErrorCode();
                DebugLog.error(e);
            } catch (Throwable e2) {
                DebugLog.error(e2);
                exception = 20999;
            }
        }
        return exception;
    }

    /**
     * Follows the same steps and returns the same codes as startAudioEvaluation, except that text
     * and paramStr go to evaluateText and the audio arrives later through writeAudio.
     */
    public int startTextEvaluation(String text, String paramStr,
                                   EvaluatorListener evaluateListener) {
        int i = 0;
        synchronized (this.lock) {
            try {
                this.requestAudioFocus = this.parameters.getBoolean("request_audio_focus", true);
                if (this.worker != null && this.worker.isRunning()) {
                    this.worker.cancel(this.parameters.getBoolean("ise_interrupt_error", false));
                }
                EvaluatorWorker evaluator = new EvaluatorWorker(this.appContext,
                        this.parameters, startThread("eva"));
                this.worker = evaluator;
                AudioFocusCompat.requestFocus(this.appContext, this.requestAudioFocus, null);
                evaluator.evaluateText(text, paramStr, new ListenerProxy(evaluateListener));
            } catch (SpeechError e) {
                i = e.getErrorCode();
                DebugLog.error(e);
            } catch (Throwable e2) {
                DebugLog.error(e2);
                i = 20999;
            }
        }
        return i;
    }

    public boolean writeAudio(byte[] buffer, int offset, int length) {
        synchronized (this.lock) {
            // The checks run in order, and each failure logs and returns false without touching
            // the worker.
            if (this.worker == null) {
                DebugLog.debug("writeAudio error, no active session.");
                return false;
            }
            if ((buffer == null) || (buffer.length <= 0)) {
                DebugLog.debug("writeAudio error,buffer is null.");
                return false;
            }
            // offset + length must fit inside the buffer: with a 100-byte buffer, offset 40 and
            // length 80 need 120 bytes, so the call is rejected.
            if (buffer.length < offset + length) {
                DebugLog.debug("writeAudio error,buffer length < length.");
                return false;
            }
            ((EvaluatorWorker) this.worker).onRecordBuffer(buffer, offset, length);
            return true;
        }
    }

    public void endAudioInput() {
        synchronized (this.lock) {
            // With no worker this does nothing; otherwise stopInput(true) ends input on the
            // current worker.
            if (this.worker != null) {
                ((EvaluatorWorker) this.worker).stopInput(true);
            }
            return;
        }
    }

    public boolean isSessionActive() {
        // Reports the inherited running state rather than inspecting worker.
        return isRunning();
    }

    /**
     * Queued audio is written only when ise_audio_path is set and writing the queue succeeds. The
     * sample rate falls back to worker.sampleRate. Audio focus is abandoned in every case, even with
     * no worker.
     */
    public void saveAudio() {
        // worker is read once, so a session started meanwhile cannot mix in.
        EvaluatorWorker session = (EvaluatorWorker) worker;
        // With no session, only the focus release below runs.
        if (session != null) {
            String audioPath = session.getParams().get("ise_audio_path");
            // The queue is written to the path first, and saveAudioFile runs only if that
            // succeeds, with audio_format null when unset.
            if (!TextUtils.isEmpty(audioPath) && AudioFileUtils.writeQueueToFile(session.getAudio(), audioPath)) {
                String audioFormat = session.getParams().getOrDefault("audio_format", null);
                AudioFileUtils.saveAudioFile(audioFormat, audioPath, session.getParams().getInt("sample_rate", session.sampleRate));
            }

        }
        AudioFocusCompat.abandonFocus(this.appContext, this.requestAudioFocus, null);
    }

    /** Forwards the evaluator callbacks to the listener on the main thread. */
    public final class ListenerProxy implements EvaluatorListener {
        /**
         * When null, the handler dispatches nothing but still calls super.handleMessage.
         */
        public EvaluatorListener listener = null;

        public Handler handler = new Handler(Looper.getMainLooper()) {
            public void handleMessage(android.os.Message msg) {
                if (ListenerProxy.this.listener != null) {
                    // Dispatch codes: 0 error, 1 volume, 2 begin of speech, 3 end of speech, 4
                    // result with arg1 1 for the last one, 6 event. Any other what value is
                    // ignored.
                    switch (msg.what) {
                        case 0:
                            listener.onError((SpeechError) msg.obj);
                            break;
                        case 1:
                            listener.onVolumeChanged(msg.arg1, (byte[]) msg.obj);
                            break;
                        case 2:
                            listener.onBeginOfSpeech();
                            break;
                        case 3:
                            listener.onEndOfSpeech();
                            break;
                        case 4:
                            listener.onResult((EvaluatorResult) msg.obj, msg.arg1 == 1);
                            break;
                        case 6:
                            // For code 6, obj is a second Message built by onEvent that carries
                            // the event type and arguments.
                            android.os.Message event = (android.os.Message) msg.obj;
                            listener.onEvent(event.what, event.arg1, event.arg2, (Bundle) event.obj);
                            break;
                    }
                }
                super.handleMessage(msg);
            }
        };

        public ListenerProxy(EvaluatorListener listener) {
            this.listener = listener;
        }

        public void onBeginOfSpeech() {
            DebugLog.debug("onBeginOfSpeech");
            Message message = this.handler.obtainMessage(2, 0, 0, null);
            this.handler.sendMessage(message);
        }

        public void onEndOfSpeech() {
            Message message = this.handler.obtainMessage(3, 0, 0, null);
            this.handler.sendMessage(message);
        }

        public void onError(SpeechError error) {
            // Audio is saved on the callback thread before the error is queued, so saving is done
            // before the listener learns of the error.
            saveAudio();
            Message message = this.handler.obtainMessage(0, error);
            this.handler.sendMessage(message);
        }

        public void onResult(EvaluatorResult result, boolean islast) {
            // Only the last result triggers saving; partial results are forwarded without it.
            if (islast) {
                saveAudio();
            }
            Message message = this.handler.obtainMessage(4, islast ? 1 : 0, 0, result);
            this.handler.sendMessage(message);
        }

        public void onVolumeChanged(int volume, byte[] data) {
            Message message = this.handler.obtainMessage(1, volume, 0, data);
            this.handler.sendMessage(message);
        }

        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
            // msg.what already carries dispatch code 6, so the event's own type and arguments
            // travel in this separate Message as obj.
            Message postMessage = new Message();
            postMessage.what = eventType;
            postMessage.arg1 = arg1;
            postMessage.arg2 = arg2;
            postMessage.obj = obj;
            android.os.Message.obtain(this.handler, 6, postMessage).sendToTarget();
        }
    }

}
