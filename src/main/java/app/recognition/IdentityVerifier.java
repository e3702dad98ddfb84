/*
 * Wraps one IdentitySession in a process-wide singleton and forwards verify, listening, audio
 * writes, stop and cancel to it. createInstance builds the instance only when
 * EngineManager.getInstance() is non-null, and the constructor then posts an init callback to the
 * main thread. Calls that start work first push the inherited parameters into the session. Stop,
 * cancel and writeAudio need an active session. destroy tears down the session, then the base
 * module, and clears the singleton only if both succeed.
 */
package app.recognition;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.iflytek.cloud.IdentityListener;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.thirdparty.DebugLog;
import com.iflytek.cloud.thirdparty.SpeechModule;

import app.speech.IdentitySession;

/**
 * Singleton wrapper that forwards identity calls to one IdentitySession. The instance is created
 * and cleared only while holding SpeechModule.LOCK.
 */
public final class IdentityVerifier extends SpeechModule {
	public IdentitySession engine = null;
	public InitListener initListener = null;
	public static IdentityVerifier instance;
	/**
	 * The handler runs on the main looper, so onInit reaches the listener on the UI thread with
	 * msg.what as its code, which is 0 when the constructor posts it. A null listener gets
	 * nothing.
	 */
	public Handler handler = new Handler(Looper.getMainLooper()){
		@Override
		public void handleMessage(Message msg) {
			if (getInitListener(IdentityVerifier.this) == null) {
				return;
			}
			getInitListener(IdentityVerifier.this).onInit(msg.what);
		}
	};

	public IdentityVerifier(Context context, InitListener initListener) {
		this.initListener = initListener;
		engine = new IdentitySession(context);
		// The message is queued rather than onInit being called here, so onInit runs later on the
		// main thread and not inside this constructor call.
		if (initListener != null) {
			Message msg = this.handler.obtainMessage();
			msg.what = 0;
			handler.sendMessage(msg);
		}
	}

	public static InitListener getInitListener(IdentityVerifier verifier) {
		return verifier.initListener;
	}

	/**
	 * The method takes both the class monitor and SpeechModule.LOCK. A second call returns the
	 * existing instance and ignores its context and listener. The result stays null while
	 * EngineManager.getInstance() is null.
	 */
	public static synchronized IdentityVerifier createInstance(Context context, InitListener listener) {
		synchronized (SpeechModule.LOCK) {
			if (instance == null) {
				EngineManager engineManager = EngineManager.getInstance();
				if (engineManager != null) {
					instance = new IdentityVerifier(context, listener);
				}
			}
		}
		return instance;
	}

	public static IdentityVerifier getInstance() {
		return instance;
	}

	public void cancel() {
		if (engine == null || !engine.isSessionActive()) {
			DebugLog.error(
					"IdentityVerifier cancel failed, is not running");
			return;
		}

		engine.cancel(false);
	}

	@Override
	public boolean destroy() {
		// result starts true, so a null engine counts as success. If engine.destroy() fails,
		// super.destroy() is skipped and instance stays set, so getInstance() still returns this
		// object.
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

	public int execute(String ssn, String mode, String content, IdentityListener listener) {
		if (engine != null) {
			// If setParameters rejects parameters, returns 20012 and never starts verify.
			if (engine.setParameters(parameters)) {
				return engine.verify(ssn, mode, content, listener);
			} else {
				return 20012;
			}
		} else {
			DebugLog.error("IdentityVerifier execute failed, is not running");
			return 21001;
		}
	}

	@Override
	public String getParameter(String key) {
		return super.getParameter(key);
	}

	public boolean isListening() {
		return engine != null && engine.isSessionActive();
	}

	@Override
	public boolean setParameter(String key, String value) {
		return super.setParameter(key, value);
	}

	public int startListening(IdentityListener listener){
		if(engine == null){
			return 21001;
		}
		// Unlike execute, the result of setParameters is ignored and listening starts anyway.
		engine.setParameters(parameters);
		return engine.startListening(listener);
	}

	public void stopListening(String str) {
		if (engine == null || !engine.isSessionActive()) {
			DebugLog.error(
					"IdentityVerifier stopListening failed, is not running");
			return;
		}

		engine.stopListening(str);
	}

	/**
	 * With no active session this returns 21004 without touching the engine. Otherwise key, str
	 * and the audio slice pass to the session as given.
	 */
	public int writeAudio(String key, String str, byte[] audio, int offset, int len) {
		if (engine == null || !engine.isSessionActive()) {
			DebugLog.error(
					"IdentityVerifier writeAudio failed, is not running");
			return 21004;
		}
		return engine.writeAudio(key, str, audio, offset, len);
	}
}
