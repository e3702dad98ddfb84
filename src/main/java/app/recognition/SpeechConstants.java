/*
 * Holds int codes and string keys as compile-time constants. Each CODE_ name equals its own value,
 * so a constant and its literal are interchangeable. For example, CODE_21001 and the literal 21001
 * returned by the verifiers are the same value.
 */
package app.recognition;

/**
 * Integer codes and string keys shared by the speech components.
 */
public class SpeechConstants {
	public static final int CODE_10001 = 10001;
	public static final int CODE_20001 = 20001;
	/**
	 * Because these are static final String constants, Java inlines them into callers at compile
	 * time. Changing one means rebuilding every class that uses it.
	 */
	public static final String KEY_SESSION_ID = "session_id";
	public static final int CODE_21001 = 21001;
	public static final String KEY_BUFFER = "buffer";
	public static final int CODE_21002 = 21002;
	public static final int CODE_21003 = 21003;
	public static final String KEY_DATA = "data";
	public static final String KEY_REC_RESULT = "rec_result";
	public static final int CODE_22002 = 22002;
	public static final int CODE_22003 = 22003;
	public static final int CODE_23001 = 23001;
	public static final String KEY_AUDIO_URL = "audio_url";
	public static final String KEY_IST_UPLOAD_COMPLETE = "ist_upload_complete";
	public static final int CODE_10004 = 10004;
	public static final int CODE_10006 = 10006;
	public static final int CODE_10007 = 10007;
	public static final int CODE_10008 = 10008;
	public static final int CODE_10009 = 10009;
	public static final int CODE_10010 = 10010;
	public static final int CODE_10011 = 10011;
	public static final int CODE_10012 = 10012;
	public static final int CODE_22001 = 22001;
	public static final int CODE_10013 = 10013;
}
