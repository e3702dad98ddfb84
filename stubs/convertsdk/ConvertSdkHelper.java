/* Stand-in for the ad-conversion (attribution) SDK: keeps the config it was started with, reports nothing. */
package convertsdk;

import android.app.Activity;
import android.content.Context;

import ads.identity.IdConfig;

public final class ConvertSdkHelper {
    public static final ConvertSdkHelper instance = new ConvertSdkHelper();

    public IdConfig config;

    public void init(Context context, IdConfig idConfig, Activity activity) {
        config = idConfig;
    }
}
