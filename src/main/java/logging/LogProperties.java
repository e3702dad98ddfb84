/*
 * Exposes the app's log tag and checks whether that tag is loggable at DEBUG, which Android
 * reports as false unless the tag's level has been lowered through its system property.
 */
package logging;

import android.util.Log;

/**
 * Whether debug logging is switched on for the app, through the "log.tag.cyrafen" property.
 */
public final class LogProperties {
    public static final String TAG = "cyrafen";

    private LogProperties() {
    }

    public static final class Default {
        private Default() {
        }

        public static boolean isLoggable() {
            return Log.isLoggable(TAG, Log.DEBUG);
        }
    }
}
