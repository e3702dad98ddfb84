/*
 * An eager singleton whose load does nothing, so it can be called any number of times with any
 * context.
 */
package app.navi.lbs;

import android.content.Context;

/**
 * The SDK's configuration: there is none to load beyond the application context, which the
 * requests are handed themselves.
 */
public final class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();

    private ConfigManager() {
    }

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public void load(Context context) {
    }
}
