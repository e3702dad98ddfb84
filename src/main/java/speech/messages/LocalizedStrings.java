package speech.messages;

import android.text.TextUtils;

import java.util.Locale;

/**
 * Looks up and overrides the UI, title and error strings of the current locale
 * (US English, Simplified Chinese or Traditional Chinese).
 */
public class LocalizedStrings {
	// Default
	public static Locale currentLocale = Locale.CHINA;
	
	/** UI string message index */
	public static final int MSG_INDEX_0=0 ;// Powered By
	/**
	 * These values are positions in the uiStrings arrays, so each locale's array must keep this
	 * order.
	 */
	public static final int MSG_INDEX_1=1 ;// Powered By HTML Path
	public static final int MSG_INDEX_2=2 ;// I Know
	public static final int MSG_INDEX_3=3 ;// Detail
	public static final int MSG_INDEX_4=4 ;// Cancel
	public static final int MSG_INDEX_5=5 ;// Done
	public static final int MSG_INDEX_6=6;	//  Settings
	public static final int MSG_INDEX_7=7 ;// More
	public static final int MSG_INDEX_8=8 ;// Restart
	public static final int MSG_INDEX_9=9 ;// Retry
	public static final int MSG_INDEX_10=10 ;// Replay
	public static final int MSG_INDEX_11=11 ;// Re-get result
	public static final int MSG_INDEX_12=12 ;// Help message
	public static final int MSG_INDEX_13=13 ;// Help message without the last hint
	
	/** title string message index */
	public static final int MSG_INDEX_0B=0 ;// Help
	public static final int MSG_INDEX_1B=1 ;// Connecting server
	public static final int MSG_INDEX_2B=2 ;// Speaking
	public static final int MSG_INDEX_3B=3 ;// Analyzing
	public static final int MSG_INDEX_4B=4 ;// Loading
	public static final int MSG_INDEX_5B=5 ;// Error
	public static final int MSG_INDEX_6B=6 ;// TTS title
	public static final int MSG_INDEX_7B=7 ;// Uploading data
	
	
	/** Error code string index */
	public static final int MSG_INDEX_0C=0;	//  Error code
	public static final int MSG_INDEX_1C=1 ;// Unknown error
	
	/**
	 * Get UI string by index for the current locale
	 * @param index
	 * @return the string, or "" if the index is out of range
	 */
	public static String getUiString(int index){
		String[] uiStr = SimplifiedChineseStrings.uiStrings;
		// Any locale other than US English or Traditional Chinese reads the Simplified Chinese
		// strings, including one assigned directly to the public field.
		if(currentLocale.equals(Locale.US))
			uiStr = EnglishStrings.uiStrings;		
		else if(currentLocale.equals(Locale.TRADITIONAL_CHINESE))
			uiStr = SpeechMessages.uiStrings;		
		
		if(index>=0&&index<uiStr.length)
			return uiStr[index];
		return "";
	}
	
	/**
	 * Set UI string according to locale and index
	 * @param index
	 * @param strUi
	 */
	public static void setUiString(int index, String strUi){
		String[] uiStr = SimplifiedChineseStrings.uiStrings;
		if(currentLocale.equals(Locale.US))
			uiStr = EnglishStrings.uiStrings;		
		else if(currentLocale.equals(Locale.TRADITIONAL_CHINESE))
			uiStr = SpeechMessages.uiStrings;
		
		// This writes into the shared static array, so the new text replaces the default for every
		// later lookup in this locale only. Out-of-range indexes are ignored silently.
		if(index>=0&&index<uiStr.length)
			uiStr[index] = strUi;		
	}
	
	/**
	 * Get current locale name
	 * @return the current locale as a string
	 */
	public static String getLocaleName(){
		return currentLocale.toString();
	}
	
	/**
	 * Get title string message base on index and locale
	 * @param index
	 * @return the title, or "" if the index is out of range
	 */
	public static String getTitle(int index){
		String[] strTitle = SimplifiedChineseStrings.titleStrings;
		if(currentLocale.equals(Locale.US))
			strTitle = EnglishStrings.titleStrings;	
		else if(currentLocale.equals(Locale.TRADITIONAL_CHINESE))
			strTitle = SpeechMessages.statusStrings;			
		if(index>=0&&index<strTitle.length)
			return strTitle[index];
		return "";		
	}
	
	/**
	 * Set Title string
	 * @param index
	 * @param strTitle
	 */
	public static void setTitle(int index, String strTitle){
		String[] title = SimplifiedChineseStrings.titleStrings;
		if(currentLocale.equals(Locale.US))
			title = EnglishStrings.titleStrings;		
		else if(currentLocale.equals(Locale.TRADITIONAL_CHINESE))
			title = SpeechMessages.statusStrings;			
		
		if(index>=0&&index<title.length)
			title[index] = strTitle;		
	}
	
	/**
	 * Get Error message string
	 * @param errorCode
	 * @return the message, or the unknown error string if the code is out of range
	 */
	public static String getErrorMessage(int errorCode){
		String[] strErrorStrs = SimplifiedChineseStrings.errorStrings;
		if(currentLocale.equals(Locale.US))
			strErrorStrs = EnglishStrings.errorStrings;		
		else if(currentLocale.equals(Locale.TRADITIONAL_CHINESE))
			strErrorStrs = SpeechMessages.errorStrings;
		// Code 0 is skipped, so code 0 and any code past the end of the array fall back to the
		// unknown-error string below.
		if(errorCode>0&&errorCode<strErrorStrs.length)
			return strErrorStrs[errorCode];
		// Index 1 of the error code strings is the unexpected-error text, so code 999 in US
		// English gives "Unexpected error".
		return getErrorCodeName(1);	
	}
	
	 /**
     * Set Error message for specified locale and index
     * @param index
     * @param strErrorMsg
     */
	public static void setErrorMessage(int index, String strErrorMsg) {
		String[] strErrorStrs = SimplifiedChineseStrings.errorStrings;
		if (currentLocale.equals(Locale.US))
			strErrorStrs = EnglishStrings.errorStrings;
		else if (currentLocale.equals(Locale.TRADITIONAL_CHINESE))
			strErrorStrs = SpeechMessages.errorStrings;

		// Index 0 can never be overwritten, which matches the lookup that never returns it.
		if (index > 0 && index < strErrorStrs.length)
			strErrorStrs[index] = strErrorMsg;
	}
	
	/**
	 * Get error code string
	 * @param index
	 * @return the string, or "" if the index is out of range
	 */
	public static String getErrorCodeName(int index){
		String[] codeStr = SimplifiedChineseStrings.errorCodeStrings;
		if(currentLocale.equals(Locale.US))
			codeStr = EnglishStrings.errorCodeStrings;		
		else if(currentLocale.equals(Locale.TRADITIONAL_CHINESE))
			codeStr = SpeechMessages.errorTitles;	
		if(index>=0&&index<codeStr.length)
			return codeStr[index];		
		return "";	
	}
	
	/**
	 * Set specified locale
	 * @param locale
	 */
	public static void setLocale(Locale locale) {
		if(locale == null)
			return;
		// Null and unsupported locales leave the current locale unchanged.
		if (locale.equals(Locale.US) || 
			locale.equals(Locale.CHINA) || 
			locale.equals(Locale.TRADITIONAL_CHINESE)) {
			currentLocale = locale;
		}		
	}
	/**
	 * Compare current locale are same as local
	 * @param locale
	 * @return true if the given locale matches the current one
	 */
	public static boolean isCurrentLocale(String locale) {
		// Null becomes the empty string, which counts as Chinese below, so null matches while the
		// locale is Simplified Chinese.
		String strLocale = locale !=null? locale.trim():"";
		if (LocalizedStrings.currentLocale.toString().equalsIgnoreCase(strLocale)) 			
			return true;	
		// Check is Chinese
		return isChineseLocale(strLocale) && isChineseLocale(LocalizedStrings.currentLocale.toString());
	}
	
    public static boolean isChineseLocale(String strLocale) {
		// Empty or null input is treated as Chinese.
		if (TextUtils.isEmpty(strLocale))
			return true;
		// Only "zh_CN" and "zh" count, so Traditional Chinese "zh_TW" is not grouped with them.
		return (Locale.CHINA.toString().equalsIgnoreCase(strLocale)) ||
				(Locale.CHINESE.toString().equalsIgnoreCase(strLocale));
				
	}
}
