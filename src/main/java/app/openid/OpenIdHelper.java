/*
 * Exposes TidManager's static device-identifier calls under this class's name, each passing its
 * Context straight through. Calls that return a TidInfo are wrapped by OpenIdInfo.fromBase, so
 * callers receive OpenIdInfo and a null result stays null.
 */
package app.openid;

import android.content.Context;

import tid.api.TidManager;

public class OpenIdHelper extends TidManager {

    public static String getDeviceId(Context context){
        return TidManager.getDeviceId(context);
    }

    public static void clearTid(Context context){
        TidManager.clearTid(context);
    }

    public static String getDeviceToken(Context context){
        return TidManager.getDeviceToken(context);
    }

    public static String getDeviceKey(Context context){
        return TidManager.getDeviceKey(context);
    }

    /**
     * getTidString and getCachedInfo share this class's lock, so calls to either of them never
     * overlap.
     */
    public static synchronized String getTidString(Context context){
        return TidManager.getTidString(context);
    }

    public static String getDeviceIdSecondary(Context context){
        return TidManager.getDeviceIdSecondary(context);
    }

    public static OpenIdInfo getInfo(Context context){
        return OpenIdInfo.fromBase(TidManager.getCurrentTidInfo(context));
    }

    /**
     * Callers must handle the checked Exception declared here.
     */
    public static boolean resetTid(Context context) throws Exception{
        return TidManager.resetTid(context);
    }

    public static synchronized OpenIdInfo getCachedInfo(Context context){
        return OpenIdInfo.fromBase(TidManager.loadOrCreateTid(context));
    }

    public static OpenIdInfo getSavedInfo(Context context){
        return OpenIdInfo.fromBase(TidManager.loadTidInfo(context));
    }
}
