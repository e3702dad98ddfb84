/* Stand-in for the navigation network layer's TTS statistics report: posts the compose count and
   passes the service's "code" on, -1 when the report fails. */
package com.amap.api.navi.core.network;

import android.content.Context;

import com.amap.api.col.navi.NaviTask;

import java.nio.charset.StandardCharsets;

import app.navi.lbs.FetchResult;

import org.json.JSONObject;

public class h extends NaviTask {
    public static final String URL = "https://tts.amap.com/ws/tts/statistics";
    private final Context context;
    private final int count;
    private final e callback;

    public h(Context context, int count, e callback) {
        this.context = context;
        this.count = count;
        this.callback = callback;
    }

    @Override
    public void runTask() {
        int code;
        try {
            byte[] body = ("count=" + count + "&package=" + context.getPackageName()).getBytes(StandardCharsets.UTF_8);
            FetchResult result = b.a(false, new d(URL, body, null, null));
            code = new JSONObject(new String(result.data, StandardCharsets.UTF_8)).optInt("code", -1);
        } catch (Exception ex) {
            code = -1;
        }
        callback.a(code);
    }
}
