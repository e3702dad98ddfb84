package app.recognition;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechUnderstanderListener;
import com.iflytek.cloud.UnderstanderResult;
import com.iflytek.cloud.thirdparty.DebugLog;
import com.iflytek.cloud.thirdparty.SpeechModule;

import app.speech.UnderstanderEngine;

import app.cloud.CloudUnderstander;

/**
 * 语义理解类。
 *
 */
public class SpeechUnderstander extends SpeechModule {
	
	/**
	 * The one shared instance. getInstance sets it and destroy clears it, both under the LOCK
	 * lock, but peekInstance reads it without that lock.
	 */
	public static SpeechUnderstander instance = null;
	
	/** 语义理解引擎 */
	public UnderstanderEngine localUnderstander = null;
	
	/** 引擎模式非 MSC 时创建的语义理解 */
	public CloudUnderstander cloudUnderstander = null;
	
	/** 回调监听 */
	public SpeechCallbackBridge listenerBridge = null;
	
	/**
	 * Kept so that rebuildCloudEngine can give the same listener to a new cloud engine, and so the
	 * main-thread handler can send onInit(0).
	 */
	public InitListener initListener = null;
	
	/**
	 * 获取语义理解实例。
	 * 注：采用单例模式，全局仅有一个实例
	 * @param context 全局上下文环境
	 * @param listener 初始化回调监听
	 * @return 语义理解实例
	 */
	public synchronized static SpeechUnderstander getInstance(Context context, InitListener listener) {
		// Returns null, and creates nothing, while EngineManager.getInstance() is null. Once an
		// instance exists, later context and listener arguments are ignored.
		synchronized (LOCK) {
			if (null == instance && null != EngineManager.getInstance()) {
				instance = new SpeechUnderstander(context, listener);
			}
			return instance;
		}
	}
	
	/**
	 * 获取语义理解实例。
	 * @return 语义理解实例
	 */
	public static SpeechUnderstander peekInstance() {
		return instance;
	}
	

	/**
	 * 语义理解构造函数  
	 * @param context 全局上下文环境
	 * @param listener 初始化回调监听
	 */
	public SpeechUnderstander(Context context, InitListener listener) {
		// The local engine is always created. The cloud engine is created only when the manager
		// exists, its service is ready and the mode is not MSC.
		initListener = listener;
		localUnderstander = new UnderstanderEngine(context);
		
		EngineManager engineMgr = EngineManager.getInstance();
		if (null != engineMgr
			&& engineMgr.isServiceReady()
			&& engineMgr.getEngineMode() != SpeechModule.EngineMode.MSC) {
			cloudUnderstander = new CloudUnderstander(context.getApplicationContext(), listener);
		} else {
			if (null != listener) {
				// Without a cloud engine, onInit(0) is posted to the main looper rather than
				// called here, so the listener runs after the constructor returns. handler is
				// already set, because field initializers run before the constructor body.
				Message msg = Message.obtain(handler, 0, 0, 0, null);
				msg.sendToTarget();
			}
		}
	}
	
	/* 
	 * 销毁两个语义理解实例，成功后释放单例
	 */
	@Override
	public boolean destroy() {
		// The cloud engine is destroyed and dropped first, whatever the local result. A call that
		// fails later leaves only the local engine for a retry.
		if (null != cloudUnderstander) {
			cloudUnderstander.destory();
		}
		synchronized (this) {
			cloudUnderstander = null;
		}
		boolean destroyed = true;
		if (null != localUnderstander) {
			destroyed = localUnderstander.release();
		}
		// The singleton is cleared only when both the local engine and the superclass report
		// success. Otherwise false is returned and instance stays set.
		if (destroyed) {
			destroyed = super.destroy();
			if (destroyed) {
				synchronized (LOCK) {
					instance = null;
				}
			}
		}
		return destroyed;
	}
	
	/**
	 * 设置语义理解参数
	 */
	@Override
	public boolean setParameter(final String key, final String value) {
		return super.setParameter(key, value);
	}
	
	/**
	 * 获取语义理解参数
	 */
	@Override
	public String getParameter(final String key) {
		return super.getParameter(key);
	}
	
	
	/**
	 * 按当前引擎模式重建或释放 cloudUnderstander
	 *
	 * @param context 上下文环境
	 */
	public void rebuildCloudEngine(Context context) {
		EngineManager engineManager = EngineManager.getInstance();
		if (engineManager != null
				&& engineManager.isServiceReady()
				&& engineManager.getEngineMode() != SpeechModule.EngineMode.MSC) {
			// The old engine is destroyed first. In this mode a new CloudUnderstander is built on
			// every call.
			if (cloudUnderstander != null) {
				cloudUnderstander.destory();
				cloudUnderstander = null;
			}
			cloudUnderstander = new CloudUnderstander(context.getApplicationContext(), initListener);
		} else {
			// Outside that mode the cloud engine is released only when an init listener was given.
			if (initListener != null && cloudUnderstander != null) {
				cloudUnderstander.destory();
				cloudUnderstander = null;
			}
		}
	}
	
	/**
	 * 取消语义理解。
	 */
	public void cancel() {
		// The local engine comes first: when both are busy, only the local one is acted on.
		// isUnderstanding, writeAudio and stopUnderstanding use the same order.
		if (localUnderstander != null && localUnderstander.isActive()) {
			localUnderstander.cancel(false);
		} else if (cloudUnderstander != null && cloudUnderstander.isUnderstanding()) {
			// Without a listenerBridge the cloud engine is cancelled with no listener.
			cloudUnderstander.cancel(SpeechCallbackBridge.getUserListener(listenerBridge));
		} else {
			DebugLog.error("SpeechUnderstander cancel failed, is not running");
		}
	}
	
	/**
	 * 判断语义理解是否处于工作状态。
	 * @return 任一引擎正在工作时返回 true，否则返回 false。
	 */
	public boolean isUnderstanding() {
		if (localUnderstander != null && localUnderstander.isActive()) {
			return true;
		} else if (cloudUnderstander != null && cloudUnderstander.isUnderstanding()) {
			return true;
		}
		return false;
	}
	
	/**
	 * 开始语义理解。
	 * @param listener 回调接口。
	 * @return 0 表示成功，引擎未创建时返回 21001。
	 * @see {@link #cancel()}, {@link #stopUnderstanding()}
	 */
	public int startUnderstanding(SpeechUnderstanderListener listener) {
		DebugLog.debug("start engine mode = " + getStartMode("nlu", cloudUnderstander).toString());
		if (null == localUnderstander) {
			return 21001;
		}
		// Start always goes to the local engine. In this class the cloud engine is reached only
		// through cancel, isUnderstanding, writeAudio and stopUnderstanding. parameters is passed to
		// the engine on every start, before startUnderstanding runs.
		localUnderstander.setParams(parameters);
		return localUnderstander.startUnderstanding(listener);
	}
	
	/**
	 * 继续写入音频数据。
	 * @param buffer 写入的音频数据缓冲区。
	 * @param offset 偏移位置。
	 * @param length 写入的数据长度。
	 * @return 0 表示成功，未在理解时返回 21004。
	 */
	public int writeAudio(byte[] buffer, int offset, int length) {
		if (null != localUnderstander && localUnderstander.isActive()) {
			return localUnderstander.write(buffer, offset, length);
		} else if (null != cloudUnderstander && cloudUnderstander.isUnderstanding()) {
			return cloudUnderstander.writeAudio(buffer, offset, length);
		} else {
			DebugLog.debug("SpeechUnderstander writeAudio, is not understanding");
			return 21004;
		}
	}
	
	
	/**
	 * 停止语义理解。
	 * @see {@link #cancel()}
	 */
	public void stopUnderstanding() {
		if (null != localUnderstander && localUnderstander.isActive()) {
			localUnderstander.stopUnderstanding();
		} else if (null != cloudUnderstander && cloudUnderstander.isUnderstanding()) {
			cloudUnderstander.stopUnderstanding(SpeechCallbackBridge.getUserListener(listenerBridge));
		} else {
			DebugLog.debug("SpeechUnderstander stopUnderstanding, is not understanding");
		}
	}
	
	/**
	 * 消息处理器
	 */ 
	public Handler handler = new Handler(Looper.getMainLooper()){
		// Every message ends in onInit(0), whatever its what value. Nothing happens when the
		// listener is null.
		public void handleMessage(Message msg) {
			if (null == getInitListener(SpeechUnderstander.this)){
				return;
			}
			getInitListener(SpeechUnderstander.this).onInit(0);
		}
	};
	
	
	public static InitListener getInitListener(SpeechUnderstander understander){
		return understander.initListener;
	}
	
	/**
	 * Turns engine callbacks into messages on handler: what 0 is error, 1 is volume (level in
	 * arg1, data in obj), 2 is begin, 3 is end, 4 is result and 6 is event. handler must be
	 * assigned before the first callback arrives.
	 */
	public final class SpeechCallbackBridge implements SpeechUnderstanderListener{
		
		public Handler handler = null;
		public com.iflytek.speech.SpeechUnderstanderListener userListener;
		
		public static com.iflytek.speech.SpeechUnderstanderListener getUserListener(SpeechCallbackBridge speechCallbackBridge){
			// No bridge was set: no listener.
			return speechCallbackBridge == null ? null : speechCallbackBridge.userListener;
		}

		@Override
		public void onBeginOfSpeech() {
			Message message = handler.obtainMessage(2, 0, 0, null);
			handler.sendMessage(message);
		}

		@Override
		public void onEndOfSpeech() {
			Message message = handler.obtainMessage(3, 0, 0, null);
			handler.sendMessage(message);		
		}

		@Override
		public void onError(SpeechError error) {
			Message message = handler.obtainMessage(0, error);
			handler.sendMessage(message);
		}

		@Override
		public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
			Message msg = new Message();
	        msg.what = eventType;
	        msg.arg1 = arg1;
	        msg.arg2 = arg2;
	        msg.obj = obj;            
	        // The original event is carried as obj of a what=6 message, with its own what, arg1,
	        // arg2 and Bundle intact.
	        Message message = handler.obtainMessage(6, 0, 0, msg);
	        handler.sendMessage(message);
		}

		@Override
		public void onResult(UnderstanderResult result) {
			Message message = handler.obtainMessage(4,result);
			handler.sendMessage(message);
		}

		@Override
		public void onVolumeChanged(int volume, byte[] data) {
			Message message = handler.obtainMessage(1, volume, 0, data);
			handler.sendMessage(message);
		}
	} 
	
}
