/*
 * Turns one JSON result string into public fields, reading each known key by name in the
 * constructor. When a key is absent, its field keeps its declared default. Callers read the fields
 * directly and can fall back on rawJson, which keeps the unparsed text.
 */
package app.recognition;

import com.iflytek.cloud.thirdparty.DebugLog;

import org.json.JSONObject;

/**
 * 验证结果，由返回的 JSON 字符串解析而来。
 */
public class VerifyResult {

    public final static String RESULT_NAME = "VerifyResult";

    /*错误码值 */
    public final static int ERR_CODE_11601 = 11601;
    public final static int ERR_CODE_11600 = 11600;
    public final static int ERR_CODE_11602 = 11602;
    public final static int ERR_CODE_11603 = 11603;
    public final static int ERR_CODE_11605 = 11605;
    public final static int ERR_CODE_11604 = 11604;
    public final static int ERR_CODE_11606 = 11606;
    public final static int ERR_CODE_11608 = 11608;
    public final static int ERR_CODE_11607 = 11607;

    /**
     * 结果中的ret字段。
     */
    public int returnCode = 0;
    /**
     * 结果中的sst字段。
     */
    public String serviceType;
    /**
     * 结果中的dcs字段。
     */
    public String dataCoding = "";
    /**
     * 结果中的vid字段。
     */
    public String voiceId = "";
    /**
     * 结果中的suc字段。
     */
    public int success = 0;
    /**
     * 结果中的rgn字段。
     */
    public int region = 0;
    /**
     * 结果中的trs字段。
     */
    public String transcript = "";
    /**
     * 结果中的err字段。
     */
    public int errorCode = 0;
    /**
     * 结果中的score字段。
     */
    public Double score;
    /**
     * 结果中的score_raw字段。
     */
    public Double rawScore;
    /**
     * 未解析过的原始结果字符串。
     */
    public String rawJson;

    /**
     * 构造函数。
     *
     * @param json 返回结果的json字符串。
     */
    public VerifyResult(String json) {
        try {
            // Stored before parsing, so the original text survives even when the JSONObject
            // constructor throws on malformed input.
            rawJson = json;
            JSONObject verifyResult = new JSONObject(json);

            DebugLog.debug("VerifyResult = " + json);
            // Keys are read in a fixed order, each guarded by has(). A missing key leaves the
            // default: 0 for ints, "" for most strings, and null for serviceType, score and
            // rawScore. For {"ret":0,"suc":1,"score":72.5} this gives returnCode 0, success 1 and
            // score 72.5, with rawScore null.
            if (verifyResult.has("ret")) {
                returnCode = verifyResult.getInt("ret");
            }
            if (verifyResult.has("sst")) {
                serviceType = verifyResult.getString("sst");
            }
            if (verifyResult.has("dcs")) {
                dataCoding = verifyResult.getString("dcs");
            }
            if (verifyResult.has("suc")) {
                success = verifyResult.getInt("suc");
            }
            if (verifyResult.has("vid")) {
                voiceId = verifyResult.getString("vid");
            }
            if (verifyResult.has("rgn")) {
                region = verifyResult.getInt("rgn");
            }
            if (verifyResult.has("trs")) {
                transcript = verifyResult.getString("trs");
            }
            if (verifyResult.has("err")) {
                errorCode = verifyResult.getInt("err");
            }
            // score and rawScore are boxed Doubles, so null marks an absent key and stays distinct
            // from a real 0.0.
            if (verifyResult.has("score")) {
                score = verifyResult.getDouble("score");
            }
            if (verifyResult.has("score_raw")) {
                rawScore = verifyResult.getDouble("score_raw");
            }
        } catch (Exception e) {
            // Any failure is only logged. Fields already assigned keep their values and the rest
            // keep their defaults: a non-numeric "suc" leaves ret, sst and dcs parsed, while vid
            // onward stay at their defaults.
            DebugLog.error(e);
        }
    }
}
