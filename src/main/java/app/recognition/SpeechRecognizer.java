/*
 * Wraps a cloud RecognizerSession, plus a LocalRecognizer when EngineManager reports a ready
 * service in a mode other than MSC. Starting calls (listening, grammar and lexicon) always go to
 * the session. stopListening, cancel, writeAudio and isListening check the session first and fall
 * back to the local engine, which they reach through the listener held by listenerAdapter. destroy
 * tears down the local engine, the session and the base module, clears the singleton, and asks
 * EngineManager to drop its asr engine.
 */
package app.recognition;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.iflytek.cloud.GrammarListener;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.LexiconListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.thirdparty.DebugLog;
import com.iflytek.cloud.thirdparty.SpeechModule;

import app.speech.RecognizerSession;

import app.local.LocalRecognizer;

public final class SpeechRecognizer extends SpeechModule {
	public RecognizerSession engine = null;
	public LocalRecognizer localEngine = null;
	public static SpeechRecognizer instance = null;
	public RecognizerForwarder listenerAdapter = null;
	public InitListener initListener = null;

	/**
	 * The handler ignores msg.what and always reports 0 to onInit on the main thread.
	 */
	public Handler handler = new Handler(Looper.getMainLooper()){
		@Override
		public void handleMessage(Message msg) {
			if (getInitListener(SpeechRecognizer.this) == null) {
				return;
			}
			getInitListener(SpeechRecognizer.this).onInit(0);
		}
	};

	public static InitListener getInitListener(SpeechRecognizer recognizer) {
		return recognizer.initListener;
	}

	public SpeechRecognizer(Context context, InitListener listener) {
		this.initListener = listener;
		engine = new RecognizerSession(context);
		EngineManager engineManager = EngineManager.getInstance();
		// The local engine is built only when the manager exists, its service is ready and its mode
		// is not EngineMode.MSC. In that case no init message is posted here; the InitListener goes to
		// LocalRecognizer instead.
		if( engineManager!= null  && engineManager.isServiceReady() && engineManager.getEngineMode() != SpeechModule.EngineMode.MSC)
		{
			localEngine = new LocalRecognizer(context.getApplicationContext(), initListener);
		}else
		{
			if (listener != null)
			{
				Message msg = this.handler.obtainMessage();
				msg.what = 0;
				handler.sendMessage(msg);
			}
		}
	}

	/**
	 * As in the other wrappers, later calls return the existing instance and ignore their
	 * arguments. The result stays null while EngineManager.getInstance() is null.
	 */
	public static synchronized SpeechRecognizer createInstance(Context context, InitListener listener) {
		synchronized (SpeechModule.LOCK) {
			if (instance == null) {
				EngineManager engineManager = EngineManager.getInstance();
				if (engineManager != null) {
					instance = new SpeechRecognizer(context, listener);
				}
			}
		}
		return instance;
	}

	public static SpeechRecognizer getInstance() {
		return instance;
	}

	/**
	 * An active cloud session takes priority. The local engine is cancelled only when
	 * listenerAdapter is set; if it is null, the call does nothing and logs nothing.
	 */
	public void cancel() {
		if ((engine != null) && (engine.isSessionActive())) {
			engine.cancel(false);
		} else if ((localEngine != null) && (localEngine.isListening())) {
			if(listenerAdapter != null)
			{
				localEngine.cancel(listenerAdapter.getListener());
			}
		}else{
			 DebugLog.error(	
						"SpeechRecognizer cancel failed, is not running");
		}
	}

	@Override
	public boolean destroy() {

		// The local engine is destroyed first and its field is cleared under this object's
		// monitor. This happens even if the later session or base-module teardown fails.
		if(null != localEngine)
		{
			localEngine.destory();
		}
		synchronized(this)
		{
			localEngine = null;
		}
		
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
				
				// EngineManager is told to drop its asr engine through the engine_destroy
				// parameter only after the session and the base module both succeeded.
				EngineManager engineManager = EngineManager.getInstance();
				if( engineManager != null )
				{
					DebugLog.debug("Destory asr engine.");
					engineManager.setParameter("engine_destroy", "engine_destroy=asr");
				}
			}
		}
		return result;
	}


	@Override
	public String getParameter(String key) {
		return super.getParameter(key);
	}

	@Override
	public boolean setParameter(String key, String value) {
		return super.setParameter(key, value);
	}

	/**
	 * Brings localEngine in line with the current EngineManager state. When the condition holds,
	 * any existing local engine is destroyed and replaced with a new one built from the stored
	 * initListener.
	 */
	public void updateLocalEngine(Context context){
		EngineManager engineManager = EngineManager.getInstance();
		if( engineManager != null  && engineManager.isServiceReady() && engineManager.getEngineMode() != SpeechModule.EngineMode.MSC)
		{
			if(localEngine != null){
				localEngine.destory();
				localEngine = null;
			}
			// The old engine is destroyed above; a new LocalRecognizer is created on every call
			// while the condition holds.
			localEngine = new LocalRecognizer(context.getApplicationContext(), initListener);
		} else
		{
			// When the condition fails, an existing local engine is destroyed only if initListener
			// is non-null. With a null listener the local engine is kept.
			if (initListener != null)
			{
				if(localEngine != null){
					localEngine.destory();
					localEngine = null;
				}
			}
		}
	}

	
	public int buildGrammar(String grammarType, String grammarContent, GrammarListener listener) {
		// The start mode is only logged. The grammar build always goes to the cloud session,
		// whatever mode is logged.
		DebugLog.debug("start engine mode = " + getStartMode("asr", localEngine).toString());
		if (engine == null) {
			return 21001;
		}
		engine.setParameters(parameters);
		return engine.buildGrammar(grammarType, grammarContent, listener);
	}

	public boolean isListening() {
		// This is true if either engine is active, so a listening local engine counts even while
		// the cloud session is idle.
		if (((engine != null) && (engine.isSessionActive())) || ((localEngine != null) && (localEngine.isListening()))) {
			return true;
		}
		return false;
	}
	
	/**
	 * As in cancel, the local engine is stopped only when listenerAdapter is set, and otherwise
	 * the call silently does nothing.
	 */
	public void stopListening() {
		if ((engine != null) && (engine.isSessionActive())) {
			engine.stopListening();
		} else if ((localEngine != null) && (localEngine.isListening())) {
			if(listenerAdapter != null)
			{
				localEngine.stopListening(listenerAdapter.getListener());
			}
		}
		else {
			DebugLog.error(	
					"SpeechRecognizer stopListening failed, is not running");
		}
	}

	public int startListening(RecognizerListener listener) {
		DebugLog.debug("start engine mode = " + getStartMode("asr", localEngine).toString());
		if(engine == null){
			return 21001;
		}
		engine.setParameters(parameters);
		return engine.startListening(listener);
	}

	public int updateLexicon(String lexiconName, String lexiconContent, LexiconListener listener) {
		DebugLog.debug("start engine mode = " + getStartMode("asr", localEngine).toString());
		if (engine == null) {
			return 21001;
		}
		engine.setParameters(parameters);
		return engine.updateLexicon(lexiconName, lexiconContent, listener);
	}

	/**
	 * Audio goes to the active cloud session first. The local engine gets it only when the session
	 * is idle, and 21004 comes back when neither is listening.
	 */
	public int writeAudio(byte[] buffer, int offset, int length) {
		if ((engine != null) && (engine.isSessionActive())) {
			return engine.writeAudio(buffer, offset, length);
		}
		if ((localEngine != null) && (localEngine.isListening())) {
			return localEngine.writeAudio(buffer, offset, length);
		}
		DebugLog.error("SpeechRecognizer writeAudio failed, is not running");
		return 21004;
	}

	/**
	 * Turns each callback into a message on handler, as follows. Error becomes what 0 with the
	 * SpeechError as obj. Volume becomes 1 with the volume as arg1 and the data as obj. Begin
	 * becomes 2 and end becomes 3. A result becomes 4, with arg1 set to 1 when isLast. An event
	 * becomes 6.
	 */
	public final class RecognizerForwarder  implements RecognizerListener{

		public com.iflytek.speech.RecognizerListener listener = null;
		public Handler handler;

		@Override
		public void onBeginOfSpeech() {
			Message msg = this.handler.obtainMessage(2, 0, 0, null);
			handler.sendMessage(msg);
		}

		@Override
		public void onEndOfSpeech() {
			Message msg = this.handler.obtainMessage(3, 0, 0, null);
			handler.sendMessage(msg);
		}

		@Override
		public void onError(SpeechError error) {
			Message msg = handler.obtainMessage(0, error);
			handler.sendMessage(msg);
		}

		@Override
		public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
			// A separate Message holds the event's fields. The outer message keeps what 6, while
			// the event type, both args and the Bundle travel inside its obj.
			Message message = new Message();
			message.what = eventType;
			message.arg1 = arg1;
			message.arg2 = arg2;
			message.obj = obj;
			Message msg = handler.obtainMessage(6, 0, 0, message);
			handler.sendMessage(msg);
		}

		@Override
		public void onResult(RecognizerResult result,
				boolean isLast) {
			Message msg = handler.obtainMessage(4,
					isLast ? 1 : 0, 0, result);
			handler.sendMessage(msg);
		}

		@Override
		public void onVolumeChanged(int volume, byte[] data) {
			Message msg = handler.obtainMessage(1,
					volume, 0, data);
			handler.sendMessage(msg);
		}

		/**
		 * Returns the speech-package listener that cancel and stopListening pass to the local
		 * engine.
		 */
		public com.iflytek.speech.RecognizerListener getListener(){
			return this.listener;
		}
	}
}
