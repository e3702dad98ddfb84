package app.navi.lbs;

import android.content.Context;

/**
 * The SDK's configuration: loaded once, with the application context its requests use.
 */
public final class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();
    private Context context;

    private ConfigManager() {
    }

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public synchronized void load(Context context) {
        if (this.context == null) {
            this.context = context.getApplicationContext();
        }
    }
}
