/*
 * Builds a device-identifier configuration and hands it, with the context and activity, to
 * ConvertSdkHelper.instance.init to start the conversion SDK. The OAID and Android ID are not read
 * here. Callbacks supply them by querying the statistics utilities each time their get() runs. Any
 * Throwable raised during setup is caught and logged, so a failed init does not reach the caller.
 */
package app.convert.init;

import android.app.Activity;
import android.content.Context;

import ads.identity.IdConfig;

import appconfig.DebugConfig;

import logging.Logger;

import convertsdk.ConvertSdkHelper;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.bytedance.ads.convert.depend.CustomAndroidIDCallback;
import com.bytedance.ads.convert.depend.CustomOaidCallback;
import com.statistic2345.WlbInfoUtils;
import com.statistic2345.util.WlbOAIDUtils;

import org.jetbrains.annotations.NotNull;

/**
 * 巨量引擎转化SDK 初始化
 */
public final class ConvertSdkInit {

    /**
     * Shared entry point for callers of init; the marker-taking constructor only delegates to the
     * no-argument one.
     */
    @NotNull
    public static final ConvertSdkInit.Initializer instance = new ConvertSdkInit.Initializer(null);

    public static final class Initializer {
        public final void init(@NotNull final Context context, @NotNull Activity activity) {
            // These checks sit outside the try, so a null context or activity throws out of init
            // instead of being logged.
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(activity, "activity");

            try {
                IdConfig idConfig = new IdConfig();
                idConfig.setEnabled(true);
                // Android ID collection follows the debug flag, while OAID and IMEI are switched
                // on in every case.
                idConfig.setAndroidIdEnabled(DebugConfig.ANDROID_ID_ENABLED);
                idConfig.setOaidEnabled(true);
                idConfig.setImeiEnabled(true);

                idConfig.setOaidCallback(new CustomOaidCallback() {
                    @NotNull
                    @Override
                    public String get() {
                        String oaid = WlbOAIDUtils.getOaid();
                        // A null OAID becomes an empty string so get() keeps its non-null
                        // contract.
                        if (oaid == null) {
                            oaid = "";
                        }
                        return oaid;
                    }
                });

                idConfig.setAndroidIdCallback(new CustomAndroidIDCallback() {
                    @NotNull
                    @Override
                    public String get() {
                        String androidID = WlbInfoUtils.getAndroidID(context, "");
                        // Unlike the OAID callback, a null Android ID is not replaced; it makes
                        // this check throw inside get().
                        Intrinsics.checkNotNullExpressionValue(androidID, "getAndroidID(...)");
                        return androidID;
                    }
                });

                ConvertSdkHelper.instance.init(context, idConfig, activity);

                Logger.info("JuLiangUtils", "init: 巨量引擎转化SDK 初始化完成");
            } catch (Throwable e) {
                // Catching Throwable also covers Errors, and the failure is only logged, so
                // callers cannot detect it from init's return.
                Logger.error("JuLiangUtils", "init error: " + e);
            }
        }

        public Initializer() {
        }

        public Initializer(DefaultConstructorMarker constructorMarker) {
            this();
        }

    }
}
