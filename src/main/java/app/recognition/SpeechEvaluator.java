/*
 * Wraps one EvaluatorSession in a singleton that can score either supplied audio or text. Both
 * start methods push the inherited parameters into the session before starting. stopEvaluating
 * ends audio input on an active session, and writeAudio feeds data into one. destroy releases the
 * session, then the base module, and clears the singleton only when both succeed.
 */
package app.recognition;

import android.content.Context;

import com.iflytek.cloud.EvaluatorListener;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.thirdparty.DebugLog;
import com.iflytek.cloud.thirdparty.SpeechModule;

import app.speech.EvaluatorSession;

/**
 * Singleton wrapper around one EvaluatorSession, created and cleared under the lock SpeechModule.LOCK.
 */
public class SpeechEvaluator extends SpeechModule {
	public EvaluatorSession engine = null;

	public static SpeechEvaluator instance;

	public SpeechEvaluator(Context context, InitListener initListener) {
		engine = new EvaluatorSession(context);
	}

	/**
	 * Later calls return the existing instance. The first call creates it only while
	 * EngineManager.getInstance() is non-null, and otherwise returns null.
	 */
	public static SpeechEvaluator createInstance(Context context, InitListener listener) {
		synchronized (SpeechModule.LOCK) {
			if (instance == null) {
				EngineManager engineManager = EngineManager.getInstance();
				if (engineManager != null) {
					instance = new SpeechEvaluator(context, null);
				}
			}
		}
		return instance;
	}

	public static SpeechEvaluator getInstance() {
		return instance;
	}

	public void cancel() {
		if (engine == null || !engine.isSessionActive()) {
			return;
		}

		engine.cancel(false);
	}

	/**
	 * If engine.destroy() fails, super.destroy() is skipped and instance keeps pointing at this
	 * object.
	 */
	@Override
	public boolean destroy() {
		boolean result = true;
		if (engine != null) {
			result &= engine.destroy();
		}
		if (result) {
			result &= super.destroy();
			if (result) {
				synchronized (SpeechModule.LOCK) {
					instance = null;
				}
			}
		}
		return result;
	}

	public int evaluateAudio(byte[] audioData, String key, EvaluatorListener listener) {
		if (engine == null) {
			return 21001;
		}
		// parameters is pushed to the session before each start, so both audio and text evaluation
		// use the current parameters.
		engine.setParameters(parameters);
		
		return engine.startAudioEvaluation(audioData, key, listener);
	}

	@Override
	public String getParameter(String key) {
		return super.getParameter(key);
	}

	/**
	 * This is true only while a session exists and reports itself active. stopEvaluating and
	 * writeAudio use the same test.
	 */
	public boolean isEvaluating() {
		return engine != null && engine.isSessionActive();
	}

	@Override
	public boolean setParameter(String key, String value) {
		return super.setParameter(key, value);
	}

	public int startEvaluating(String str, String key, EvaluatorListener listener) {
		if (engine == null) {
			return 21001;
		}
		engine.setParameters(parameters);
		return engine.startTextEvaluation(str, key, listener);
	}

	/**
	 * On an active session this calls endAudioInput rather than cancel. With no active session it
	 * only logs.
	 */
	public void stopEvaluating() {
		if (engine == null || !engine.isSessionActive()) {
			DebugLog.error(
					"SpeechEvaluator stopEvaluating failed, is not running");
			return;
		}

		engine.endAudioInput();
	}

	/**
	 * Reports failure as false rather than as an int code, unlike the writeAudio methods of the
	 * other wrappers.
	 */
	public boolean writeAudio(byte[] audio, int offset, int len) {
		if (engine == null || !engine.isSessionActive()) {
			DebugLog.error(
					"SpeechEvaluator writeAudio failed, is not running");
			return false;
		}
		return engine.writeAudio(audio, offset, len);
	}
}
