package app.recognition;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.TextUnderstanderListener;
import com.iflytek.cloud.UnderstanderResult;
import com.iflytek.cloud.thirdparty.DebugLog;
import com.iflytek.cloud.thirdparty.SpeechModule;
import com.iflytek.msc.MSC;

import app.cloud.CloudTextUnderstander;

/**
 * 文本理解类。
 *
 */
public class TextUnderstander extends SpeechModule {
	
	/**
	 * Same singleton rules as SpeechUnderstander: set under the LOCK, and cleared only by
	 * a successful destroy.
	 */
	public static TextUnderstander instance = null;
	
	/** 文本理解引擎，MSC 可用时创建 */
	public app.speech.TextUnderstander localEngine = null;
	
	/** 引擎模式非 MSC 时创建的文本理解 */
	public CloudTextUnderstander cloudEngine = null;
	
	/** 回调监听 */
	public TextCallbackBridge listenerBridge = null;
	
	public InitListener initListener = null;
	
	/**
	 * 获取文本理解实例。
	 * 注：采用单例模式，全局仅有一个实例
	 * @param context 全局上下文环境
	 * @param listener 初始化回调监听
	 * @return 文本理解实例
	 */
	public synchronized static TextUnderstander getInstance(Context context, InitListener listener) {
		synchronized (LOCK) {
			if (null == instance && null != EngineManager.getInstance()) {
				instance = new TextUnderstander(context, listener);
			}
			return instance;
		}
	}
	
	/**
	 * 获取文本理解实例。
	 * @return 文本理解实例
	 */
	public static TextUnderstander peekInstance() {
		return instance;
	}
	

	/**
	 * 文本理解构造函数  
	 * @param context 全局上下文环境
	 * @param listener 初始化回调监听
	 */
	public TextUnderstander(Context context, InitListener listener) {
		initListener = listener;
		// Unlike SpeechUnderstander, the local engine exists only when MSC.isLoaded() is true. When
		// it is false, startUnderstanding returns 21001.
		if (MSC.isLoaded()) {
			localEngine = new app.speech.TextUnderstander(context);
		}
		
		EngineManager engineMgr = EngineManager.getInstance();
		if (null != engineMgr
			&& engineMgr.isServiceReady()
			&& engineMgr.getEngineMode() != SpeechModule.EngineMode.MSC) {
			cloudEngine = new CloudTextUnderstander(context.getApplicationContext(), listener);
		} else {
			if (null != listener) {
				// Posted rather than called, so onInit(0) reaches the listener on the main thread
				// after construction.
				Message msg = Message.obtain(handler, 0, 0, 0, null);
				msg.sendToTarget();
			}
		}
	}
	
	/* 
	 * 销毁两个文本理解实例，成功后释放单例
	 */
	@Override
	public boolean destroy() {
		// Here cloudEngine is set to null only after every step succeeds. A failed call keeps the
		// reference, and a retry destroys it again.
		if (null != cloudEngine) {
			cloudEngine.destory();
		}
		boolean destroyed = true;
		if (null != localEngine) {
			destroyed = localEngine.destroy();
		}
		if (destroyed) {
			destroyed = super.destroy();
			if (destroyed) {
				cloudEngine = null;
				synchronized (LOCK) {
					instance = null;
				}
			}
		}
		return destroyed;
	}
	
	/**
	 * 设置文本理解参数
	 */
	@Override
	public boolean setParameter(final String key, final String value) {
		return super.setParameter(key, value);
	}
	
	/**
	 * 获取文本理解参数
	 */
	@Override
	public String getParameter(final String key) {
		return super.getParameter(key);
	}
	
	
	/**
	 * 按当前引擎模式重建或释放 cloudEngine
	 *
	 * @param context 上下文环境
	 */
	public void rebuildCloudEngine(Context context) {
		EngineManager engineManager = EngineManager.getInstance();
		if (engineManager != null
				&& engineManager.isServiceReady()
				&& engineManager.getEngineMode() != SpeechModule.EngineMode.MSC) {
			// The old engine is destroyed first. In this mode a new engine is built on every
			// call.
			if (cloudEngine != null) {
				cloudEngine.destory();
				cloudEngine = null;
			}
			cloudEngine = new CloudTextUnderstander(context.getApplicationContext(), initListener);
		} else {
			if (initListener != null && cloudEngine != null) {
				cloudEngine.destory();
				cloudEngine = null;
			}
		}
	}
	
	/**
	 * 取消文本理解。
	 */
	public void cancel() {
		// There is no busy check. Whenever the local engine exists it is the one cancelled, and
		// the cloud path runs only when localEngine is null. The log line appears only when
		// neither engine exists.
		if (localEngine != null) {
			localEngine.cancel(false);
		} else if (cloudEngine != null) {
			cloudEngine.cancel(TextCallbackBridge.getUserListener(listenerBridge));
		} else {
			DebugLog.error("TextUnderstander cancel failed, is not running");
		}
	}
	
	/**
	 * 判断文本理解是否处于工作状态。
	 * @return 任一引擎正在工作时返回 true，否则返回 false。
	 */
	public boolean isUnderstanding() {
		if (localEngine != null && localEngine.isBusy()) {
			return true;
		} else if (cloudEngine != null && cloudEngine.isUnderstanding()) {
			return true;
		}
		return false;
	}
	
	/**
	 * 开始文本理解。
	 * @param text 待理解文本。
	 * @param listener 回调接口。
	 * @return 0 表示成功，引擎未创建时返回 21001。
	 */
	public int startUnderstanding(String text, TextUnderstanderListener listener) {
		DebugLog.debug("start engine mode = " + getStartMode("nlu", cloudEngine).toString());
		if (null == localEngine) {
			return 21001;
		}
		// parameters is passed to the local engine on every call, before the text is submitted.
		localEngine.setParameters(parameters);
		return localEngine.understandText(text, listener);
	}
	
	/**
	 * 消息处理器
	 */ 
	public Handler handler = new Handler(Looper.getMainLooper()){
		public void handleMessage(Message msg) {
			if (null == getInitListener(TextUnderstander.this)){
				return;
			}
			getInitListener(TextUnderstander.this).onInit(0);
		}
	};
	
	
	public static InitListener getInitListener(TextUnderstander understander){
		return understander.initListener;
	}
	
	/**
	 * Forwards only errors (what 0) and results (what 4). handler must be assigned before the
	 * first callback arrives.
	 */
	public final class TextCallbackBridge implements TextUnderstanderListener{
		
		public Handler handler = null;
		public com.iflytek.speech.TextUnderstanderListener userListener;
		
		public static com.iflytek.speech.TextUnderstanderListener getUserListener(TextCallbackBridge textCallbackBridge){
			// No bridge was set: no listener.
			return textCallbackBridge == null ? null : textCallbackBridge.userListener;
		}

		@Override
		public void onError(SpeechError error) {
			Message message = handler.obtainMessage(0, error);
			handler.sendMessage(message);
		}

		@Override
		public void onResult(UnderstanderResult result) {
			Message message = handler.obtainMessage(4,result);
			handler.sendMessage(message);
		}
	} 
	
}
