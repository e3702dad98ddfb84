/*
 * Exposes one SpeakerSession through a singleton and forwards password lookup, prepare, execute,
 * listening, audio writes, stop and cancel to it. The constructor only creates the session and
 * posts no init message. Calls that start work push the inherited parameters into the session
 * first. stopListening and writeAudio log and return when no session is active, while cancel
 * returns silently. destroy clears the singleton only after both the session and the base module
 * report success.
 */
package app.recognition;

import android.content.Context;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechListener;
import com.iflytek.cloud.VerifierListener;
import com.iflytek.cloud.thirdparty.DebugLog;
import com.iflytek.cloud.thirdparty.SpeechModule;

import app.speech.SpeakerSession;

/**
 * Same singleton pattern as IdentityVerifier. The instance is created and cleared under the lock
 * SpeechModule.LOCK.
 */
public class SpeakerVerifier extends SpeechModule {
	public SpeakerSession engine = null;
	public static SpeakerVerifier instance;

	public SpeakerVerifier(Context context, InitListener initListener) {
		this.engine = new SpeakerSession(context);
	}

	/**
	 * The check-and-create runs inside SpeechModule.LOCK, so concurrent callers get one instance.
	 * Returns null while EngineManager.getInstance() is null.
	 */
	public static SpeakerVerifier createInstance(Context context, InitListener listener) {
		synchronized (SpeechModule.LOCK) {
			if (instance == null) {
				EngineManager engineManager = EngineManager.getInstance();
				if (engineManager != null) {
					instance = new SpeakerVerifier(context, listener);
				}
			}
		}
		return instance;
	}

	public static SpeakerVerifier getInstance() {
		return instance;
	}

	public void cancel() {
		if (engine == null || !engine.isSessionActive()) {
			return;
		}

		engine.cancel(false);
	}

	/**
	 * The order matches IdentityVerifier.destroy: a failing session destroy skips super.destroy()
	 * and leaves instance set.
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

	/**
	 * If setParameters rejects the parameters, this returns 20012 and never runs execute on the
	 * session.
	 */
	public int execute(String ssn, String content, SpeechListener listener) {
		if (engine.setParameters(parameters)) {
			return engine.execute(ssn, content, listener);
		} else {
			return 20012;
		}
	}

	@Override
	public String getParameter(String key) {
		return super.getParameter(key);
	}

	/**
	 * len goes straight to SpeakerSession.getPassword. With no engine the result is null, so
	 * callers must handle null.
	 */
	public String getPassword(int len) {
		if (engine != null) {
			return engine.getPassword(len);
		} else {
			DebugLog.error("SpeakerVerifier getPasswordList failed, is not running");
			return null;
		}
	}

	public boolean isListening() {
		return engine != null && engine.isSessionActive();
	}

	public void prepare(SpeechListener listener){
		if (engine != null) {
			// Order matters. The session's "params" are cleared first, then subject and rse are
			// set on parameters, and parameters is pushed to the session so that prepare sees them.
			engine.setParameter("params", null);
			// These puts change the shared parameters object, so subject and rse stay in it and
			// are also sent by later startListening and execute calls.
			parameters.put("subject", "ivp", true);
			parameters.put("rse", "gb2312", false);
			engine.setParameters(parameters);
			engine.prepare(listener);
		} else {
			DebugLog.error("SpeakerVerifier getPasswordList failed, is not running");
		}
	}

	@Override
	public boolean setParameter(String key, String value) {
		return super.setParameter(key, value);
	}

	public int startListening(VerifierListener listener) {
		if(engine == null){
			return 21001;
		}
		// Here the result of setParameters is not checked, unlike in execute.
		engine.setParameters(parameters);
		return engine.startListening(listener);
	}

	public void stopListening() {
		if (engine == null || !engine.isSessionActive()) {
			DebugLog.error(
					"SpeakerVerifier stopListening failed, is not running");
			return;
		}

		engine.stopListening();
	}

	/**
	 * With no active session this returns 21004. Otherwise the slice bounds go to the session
	 * unchecked.
	 */
	public int writeAudio(byte[] audio, int offset, int len) {
		if (engine == null || !engine.isSessionActive()) {
			DebugLog.error(
					"SpeakerVerifier writeAudio failed, is not running");
			return 21004;
		}
		return engine.writeAudio(audio, offset, len);
	}
}
