/*
 * Holds only string constants, each a lowercase text such as "domain" or "engine_type", so that
 * callers share one spelling instead of retyping literals. The class keeps no state and has no
 * methods. Every member is a public static final String set from a literal, which makes each one a
 * compile-time constant that the Java compiler copies into any class that reads it. Several
 * constants carry the same text under different names, so any code that compares by content treats
 * them as one value.
 */
package app.recognition;

/**
 * No constructor is declared, so Java supplies a public no-argument one, but an instance holds
 * nothing; members are read through the class name, as in SpeechParamKeys.DOMAIN. Because the
 * fields are compile-time constants, a class that reads one sees a changed value here only after
 * that class is also recompiled.
 */
public class SpeechParamKeys {
    
    /**
     * Values are case-sensitive. String.equals treats "domain" and "Domain" as different texts, so
     * the spelling here must match, letter for letter, whatever text the receiving side compares
     * against.
     */
    public static final java.lang.String DOMAIN = "domain";
    public static final java.lang.String APPID = "appid";
    public static final java.lang.String NET_TYPE = "net_type";
    public static final java.lang.String FORCE_LOGIN = "force_login";
    public static final java.lang.String LIB_NAME = "lib_name";
    public static final java.lang.String RESULT_LEVEL = "result_level";
    public static final java.lang.String RESULT_TYPE = "result_type";
    public static final java.lang.String LANGUAGE = "language";
    public static final java.lang.String ACCENT = "accent";
    /**
     * VAD_ENABLE, VAD_BOS and VAD_EOS share a prefix only as text. Each key is a separate whole
     * string, and nothing here splits or joins the parts.
     */
    public static final java.lang.String VAD_ENABLE = "vad_enable";
    public static final java.lang.String VAD_BOS = "vad_bos";
    public static final java.lang.String VAD_EOS = "vad_eos";
    public static final java.lang.String PARAMS = "params";
    public static final java.lang.String SAMPLE_RATE = "sample_rate";
    public static final java.lang.String NET_CHECK = "net_check";
    public static final java.lang.String TIMEOUT = "timeout";
    public static final java.lang.String ENGINE_MODE = "engine_mode";
    public static final java.lang.String SPEECH_TIMEOUT = "speech_timeout";
    public static final java.lang.String ENGINE_TYPE = "engine_type";
    public static final java.lang.String LOCAL_GRAMMAR = "local_grammar";
    public static final java.lang.String ASR_SOURCE_PATH = "asr_source_path";
    public static final java.lang.String AUDIO_SOURCE = "audio_source";
    public static final java.lang.String FILTER_AUDIO_TIME = "filter_audio_time";
    public static final java.lang.String BLUETOOTH = "bluetooth";
    public static final java.lang.String GRAMMAR_TYPE = "grammar_type";
    public static final java.lang.String CLOUD_GRAMMAR = "cloud_grammar";
    public static final java.lang.String GRAMMAR_NAME = "grammar_name";
    public static final java.lang.String LOCAL_GRAMMAR_PACKAGE = "local_grammar_package";
    public static final java.lang.String GRAMMAR_LIST = "grammar_list";
    public static final java.lang.String NOTIFY_RECORD_DATA = "notify_record_data";
    public static final java.lang.String MIXED_THRESHOLD = "mixed_threshold";
    public static final java.lang.String NLP_VERSION = "nlp_version";
    public static final java.lang.String LEXICON_TYPE = "lexicon_type";
    public static final java.lang.String MIXED_TYPE = "mixed_type";
    public static final java.lang.String MIXED_TIMEOUT = "mixed_timeout";
    public static final java.lang.String ASR_THRESHOLD = "asr_threshold";
    public static final java.lang.String ASR_NBEST = "asr_nbest";
    public static final java.lang.String ASR_WBEST = "asr_wbest";
    public static final java.lang.String ASR_SCH = "asr_sch";
    public static final java.lang.String ASR_PTT = "asr_ptt";
    public static final java.lang.String ASR_DWA = "asr_dwa";
    public static final java.lang.String DVC_INFO = "dvc_info";
    /**
     * From here the values include single words with no underscore. They are still plain String
     * constants under the same rules as the keys above.
     */
    public static final java.lang.String MIXED = "mixed";
    public static final java.lang.String LOCAL = "local";
    public static final java.lang.String SCENE = "scene";
    public static final java.lang.String CLOUD = "cloud";
    public static final java.lang.String DISTRIBUTED = "distributed";
    public static final java.lang.String SST = "sst";
    /**
     * PWDT and PWDT_ALIAS hold identical text, so "pwdt".equals gives true for both. Both come
     * from the same literal, which the JVM interns, so even PWDT == PWDT_ALIAS is true.
     */
    public static final java.lang.String PWDT = "pwdt";
    public static final java.lang.String PWDT_ALIAS = "pwdt";
    public static final java.lang.String DATA_FORMAT = "data_foramt";
    public static final java.lang.String VID = "vid";
    public static final java.lang.String RGN = "rgn";
    /**
     * RGN_ALIAS repeats RGN's text "rgn". Either name can be used wherever the other is, with the
     * same result from equals or ==.
     */
    public static final java.lang.String RGN_ALIAS = "rgn";
    public static final java.lang.String PTXT = "ptxt";
    /**
     * PTXT_ALIAS repeats PTXT's text "ptxt". As with the other alias pairs, the two names cannot
     * be told apart at run time.
     */
    public static final java.lang.String PTXT_ALIAS = "ptxt";
    public static final java.lang.String ISV_AUDIO_PATH = "isv_audio_path";
    /**
     * ISV_INTERRUPT_ERROR is one of five keys ending in _interrupt_error, with TTS_, ASR_, MFV_
     * and ISE_ prefixes. They differ only in the prefix, so a mistyped prefix names a different
     * key instead of failing to compile.
     */
    public static final java.lang.String ISV_INTERRUPT_ERROR = "isv_interrupt_error";
    public static final java.lang.String CMD = "cmd";
    /**
     * SST_ALIAS repeats SST's text "sst", and so do SST_2 and SST_3 further down, giving four
     * names for one value. A switch on a String cannot list two of them as separate case labels,
     * because duplicate case constants do not compile.
     */
    public static final java.lang.String SST_ALIAS = "sst";
    public static final java.lang.String USER_MODEL_ID = "user_model_id";
    public static final java.lang.String EVA = "eva";
    public static final java.lang.String VOLUME = "volume";
    public static final java.lang.String AIMIC_SSB_ALSA_CARD = "aimic_ssb_alsa_card";
    public static final java.lang.String IVW_NET_MODE = "ivw_net_mode";
    public static final java.lang.String IVW_CHANNEL_NUM = "ivw_channel_num";
    public static final java.lang.String AIMIC_ON_RESET = "aimic_on_reset";
    /**
     * IVW_AUDIO_PATH is one of six keys ending in _audio_path. Like the _interrupt_error group,
     * they are told apart only by their prefix text.
     */
    public static final java.lang.String IVW_AUDIO_PATH = "ivw_audio_path";
    public static final java.lang.String AIMIC_SSB_ALSA_RATE = "aimic_ssb_alsa_rate";
    public static final java.lang.String VOICE_NAME = "voice_name";
    public static final java.lang.String EMOT = "emot";
    public static final java.lang.String NEXT_TEXT = "next_text";
    public static final java.lang.String SPEED = "speed";
    public static final java.lang.String PITCH = "pitch";
    public static final java.lang.String TTS_FADING = "tts_fading";
    public static final java.lang.String TTS_DATA_NOTIFY = "tts_data_notify";
    public static final java.lang.String BACKGROUND_SOUND = "background_sound";
    public static final java.lang.String TTS_INTERRUPT_ERROR = "tts_interrupt_error";
    public static final java.lang.String STREAM_TYPE = "stream_type";
    public static final java.lang.String AUDIO_FORMAT = "audio_format";
    public static final java.lang.String REQUEST_AUDIO_FOCUS = "request_audio_focus";
    public static final java.lang.String TTS_AUDIO_PATH = "tts_audio_path";
    public static final java.lang.String SUBJECT = "subject";
    public static final java.lang.String DATA_TYPE = "data_type";
    public static final java.lang.String ASR_AUDIO_PATH = "asr_audio_path";
    public static final java.lang.String LOCAL_SPEAKERS = "local_speakers";
    /**
     * ASR and ASR_2 below both hold "asr", so a lookup keyed by either name reaches the same
     * entry.
     */
    public static final java.lang.String ASR = "asr";
    public static final java.lang.String ASR_INTERRUPT_ERROR = "asr_interrupt_error";
    public static final java.lang.String ASR_NOMATCH_ERROR = "asr_nomatch_error";
    public static final java.lang.String ASR_NET_PERF = "asr_net_perf";
    public static final java.lang.String TTS_PLAY_STATE = "tts_play_state";
    /**
     * TTS and TTS_2 below both hold "tts". A map that stores a value under one name returns it
     * under the other.
     */
    public static final java.lang.String TTS = "tts";
    /**
     * Same text as the "nlu" literal the understanders pass to getStartMode when logging the start
     * mode.
     */
    public static final java.lang.String NLU = "nlu";
    /**
     * IVW and IVW_ALIAS hold the same text "ivw", so putting a value under one replaces any value
     * put under the other.
     */
    public static final java.lang.String IVW = "ivw";
    public static final java.lang.String TTS_BUFFER_TIME = "tts_buffer_time";
    public static final java.lang.String IVP = "ivp";
    public static final java.lang.String WFR = "wfr";
    public static final java.lang.String IVW_ALIAS = "ivw";
    public static final java.lang.String SCENES = "scenes";
    /**
     * SST_2 is the third name for "sst".
     */
    public static final java.lang.String SST_2 = "sst";
    public static final java.lang.String MSC = "msc";
    public static final java.lang.String VCM = "vcm";
    public static final java.lang.String TEXT_BOM = "text_bom";
    public static final java.lang.String MFV_INTERRUPT_ERROR = "mfv_interrupt_error";
    public static final java.lang.String AFC = "afc";
    /**
     * AUTO and AUTO_2 both hold "auto" and are interchangeable.
     */
    public static final java.lang.String AUTO = "auto";
    public static final java.lang.String PROT_TYPE = "prot_type";
    public static final java.lang.String TTS_2 = "tts";
    public static final java.lang.String ASR_2 = "asr";
    public static final java.lang.String TTS_SPELL_INFO = "tts_spell_info";
    public static final java.lang.String ALL = "all";
    public static final java.lang.String MFV_DATA_PATH = "mfv_data_path";
    public static final java.lang.String SYNCID = "syncid";
    public static final java.lang.String SPOS = "spos";
    public static final java.lang.String IVW_RES_PATH = "ivw_res_path";
    public static final java.lang.String IST_AUDIO_PATH = "ist_audio_path";
    public static final java.lang.String IST_SESSION_TRY = "ist_session_try";
    public static final java.lang.String TRSSRC = "trssrc";
    public static final java.lang.String AUTH_ID = "auth_id";
    public static final java.lang.String ADDCAP = "addcap";
    public static final java.lang.String ORILANG = "orilang";
    public static final java.lang.String TRANSLANG = "translang";
    public static final java.lang.String PLUS = "plus";
    public static final java.lang.String AUE = "aue";
    public static final java.lang.String TEXT_ENCODING = "text_encoding";
    public static final java.lang.String AUTO_2 = "auto";
    public static final java.lang.String AUTO_TRACKING = "auto_tracking";
    public static final java.lang.String TRACK_TYPE = "track_type";
    public static final java.lang.String ISE_INTERRUPT_ERROR = "ise_interrupt_error";
    public static final java.lang.String ISE_AUDIO_PATH = "ise_audio_path";
    public static final java.lang.String IVW_THRESHOLD = "ivw_threshold";
    public static final java.lang.String IVW_WORD_PATH = "ivw_word_path";
    public static final java.lang.String ISE_SOURCE_PATH = "ise_source_path";
    public static final java.lang.String IVW_ENROLL_TIMES = "ivw_enroll_times";
    public static final java.lang.String IVW_ENROLL_TMAX = "ivw_enroll_tmax";
    public static final java.lang.String IVW_ENROLL_DEST_PATH = "ivw_enroll_dest_path";
    public static final java.lang.String IVW_ENROLL_TMIN = "ivw_enroll_tmin";
    public static final java.lang.String SID = "sid";
    public static final java.lang.String CATEGORY = "category";
    public static final java.lang.String KEEP_ALIVE = "keep_alive";
    public static final java.lang.String IVW_SHOT_WORD = "ivw_shot_word";
    public static final java.lang.String IVW_ENROLL_RES_PATH = "ivw_enroll_res_path";
    /**
     * SST_3 is the fourth name for "sst". A duplicate like this adds no new value, so removing one
     * is safe only once every reader of that name has been moved to another.
     */
    public static final java.lang.String SST_3 = "sst";
    public static final java.lang.String IVW_VOL_CHECK = "ivw_vol_check";
    /**
     * PARSED closes the list. New constants follow the same pattern: a public static final String
     * set from a literal.
     */
    public static final java.lang.String PARSED = "parsed";
}
