/*
 * Holds one process-wide SessionParams that any code may read or change; getInt reads an integer
 * from it with a fallback.
 */
package app.speech;

/**
 * The SDK-wide parameters: those given at init ("appid=...,engine_mode=...") and those set
 * through EngineManager.setParameter.
 */
public final class SpeechConfig {
    public static final SessionParams params = new SessionParams();

    private SpeechConfig() {
    }

    public static int getInt(String key, int defaultValue) {
        return params.getInt(key, defaultValue);
    }
}
