/*
 * Reads the appid that EngineManager.createInstance copied into the shared SpeechConfig.params.
 */
package app.speech;

/** The app's identity at the speech cloud. */
public final class AppConfig {
    private AppConfig() {
    }

    /** The app id given at init, or null before it. */
    public static String getAppId() {
        return SpeechConfig.params.get("appid");
    }
}
