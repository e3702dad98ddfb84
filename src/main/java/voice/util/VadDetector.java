/*
 * Defines the base type for voice activity detectors and a factory that builds one engine from a
 * parameter string, loading a native library first if one is named. createDetector keeps a single
 * shared instance under LOCK, and getDetector returns that instance without building one. Callers
 * pass audio to detect, which returns a DetectResult, and use reset, setParam and isRunning on the
 * concrete engine.
 */
package voice.util;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.cloud.thirdparty.DebugLog;

import java.util.LinkedHashMap;

import app.speech.SessionParams;
import app.speech.MetaDetector;
import app.speech.FixFrontDetector;

public abstract class VadDetector{
	
	/**
	 * status holds one of the TYPE_ values and vadState one of the STATE_ values. Both sets use
	 * the numbers 0 to 3, so a number alone does not show which set it came from.
	 */
	public static class DetectResult {
		public static final int TYPE_SILENCE = 0;
		public static final int TYPE_SPEECH =  1;
		public static final int TYPE_END = 2;
		public static final int TYPE_START = 3;
		public static final int TYPE_TIMEOUT = 4;
		public byte[] audioData = null;
		public int beginOffset = 0;
		public int endOffset = 0;
		public int status = TYPE_SILENCE;
		public int resultCode = 0;
		
		public final LinkedHashMap<Integer, Integer> extras = new LinkedHashMap<Integer, Integer>();
		public int confidence = 0;

		public boolean isFinal = false;
		public int frameCount = 0;

		public static final int STATE_IDLE = 0;
		public static final int STATE_ACTIVE = 1;
		public static final int STATE_BUSY = 2;
		public static final int STATE_DONE = 3;
		public int vadState = STATE_IDLE;
		public int segmentIndex = 0;
		public int sampleCount = 0;
		public float volume = 1.0f;
	}

	public static final String EARLY_START_KEY = "early_start";
	public static final String SUB_TIMEOUT_KEY = "sub_timeout";
	public static final String VAD_ENGINE_KEY = "vad_engine";
	public static final String VAD_RES_PATH_KEY = "vad_res_path";
	public static final String VAD_REDUCE_FLOW_KEY = "vad_reduce_flow";
	public static final String THRESHOLD_KEY = "threshold";
	public static final String RESET_SENTENCE_KEY = "reset_sentence";
	/**
	 * 512 * 64 = 32768 bytes.
	 */
	public static final int BUFFER_SIZE = 512 * 64;
	
	public static final String META_ENGINE = "meta";
	/** 默认引擎 */
	public static final String DEFAULT_ENGINE = "fixfront";
	public static final String FIXFRONT_ENGINE = "fixfront";
	
	public static final int SAMPLE_RATE = 16000;
	public static final int HEAD_TIMEOUT_MS = 700;
	public static final int TAIL_TIMEOUT_MS = 2000;
	
	public VadDetector(Context context, String param) {
	}

	public static VadDetector INSTANCE;
	public static Object LOCK = new Object();

	/**
	 * Returns null when the named library fails to load, or when vad_engine matches neither
	 * "fixfront" nor "meta" (compared ignoring case). An absent vad_engine falls back to
	 * DEFAULT_ENGINE.
	 */
	public static VadDetector buildDetector(Context context, String param) {
		VadDetector detector = null;
		String engineType = null;
		// detect library
		SessionParams args = new SessionParams();
		args.resetFrom(param);
		String libName = args.get("lib_name");
		
		if (!TextUtils.isEmpty(libName) && !loadLibrary(libName)) {
			DebugLog.error("detector factory load library failed: " + libName);
			return null;
		}

		/** choose engine */
		engineType = args.getOrDefault(
				VadDetector.VAD_ENGINE_KEY,
				VadDetector.DEFAULT_ENGINE);
		if (VadDetector.FIXFRONT_ENGINE.equalsIgnoreCase(engineType)) {
			detector = new FixFrontDetector(context, param);
		} else if (VadDetector.META_ENGINE.equalsIgnoreCase(engineType)) {
			detector = new MetaDetector(context, param);
		}

		if (detector == null) {
			DebugLog.error("detector factory unmatched engine type: " + engineType);
		}

		return detector;
	}

	/**
	 * An empty name counts as success. Any Throwable thrown while loading, such as
	 * UnsatisfiedLinkError, is caught and turned into false.
	 */
	public static boolean loadLibrary(String libName) {
		if (TextUtils.isEmpty(libName)) {
			return true;
		}

		try {
			// load library
			System.loadLibrary(libName);
		} catch (Throwable throwable) {
			DebugLog.error("Load library failed.");
			throwable.printStackTrace();
			return false;
		}
		return true;
	}

	public static VadDetector createDetector(Context context, String param) {
		DebugLog.debug("createDetector enter, context: " + context + ", param: " + param);
		// check state

		synchronized (LOCK) {
			// Later calls return the first detector and ignore their own context and param. A null
			// from buildDetector leaves INSTANCE empty, so the next call tries again.
			if (null == INSTANCE) {
				INSTANCE = buildDetector(context, param);
			}
		}
		DebugLog.debug("createDetector leave");
		return INSTANCE;
	}

	public abstract DetectResult detect(byte[] audioData, int offset,
			int dataSize, boolean recognizing);
	
	public abstract void reset();
	
	public abstract void setParam(String key, String value);

	public abstract boolean isRunning();

	/**
	 * Never builds a detector, so it returns null until createDetector has succeeded.
	 */
	public static VadDetector getDetector() {
		synchronized(LOCK) {
			DebugLog.debug("getDetector enter");
		}
		return INSTANCE;
	}
}
