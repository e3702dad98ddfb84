/*
 * Singleton that holds the application context given to init and reads the server base URL from a
 * system property on each call.
 */
package config;

import android.content.Context;

/**
 * The TID SDK's settings: the application context, and the TID server's address from the system
 * property "tid.server" (e.g. http://127.0.0.1:8080). Without it no request goes out.
 */
public final class ConfigManager {
    public static final String SERVER_PROPERTY = "tid.server";

    private static final ConfigManager INSTANCE = new ConfigManager();

    private Context context;

    private ConfigManager() {
    }

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public synchronized Context getContext() {
        // Null until init has run.
        return context;
    }

    public String getServerUrl() {
        // An unset property gives an empty string, not null.
        return System.getProperty(SERVER_PROPERTY, "");
    }
}
