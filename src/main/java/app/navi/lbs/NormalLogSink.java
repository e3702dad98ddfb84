package app.navi.lbs;

import com.amap.api.col.navi.ef;
import com.amap.api.col.navi.o00O0000_2;

/**
 * The link log's "normal" sink: its lines go to the full-link log, which a flush writes out.
 */
public class NormalLogSink implements ef {
    public final String kind;

    public NormalLogSink() {
        this("normal");
    }

    protected NormalLogSink(String kind) {
        this.kind = kind;
    }

    @Override
    public void a() {
        o00O0000_2.OooO0OO(SdkUtils.getAppContext()).OooO0o0();
    }

    @Override
    public void a(int logLevel, String logContent, String logText) {
        o00O0000_2.OooO0OO(SdkUtils.getAppContext()).OooOO0("[" + kind + "][" + logLevel + "]" + logContent + " " + logText);
    }
}
