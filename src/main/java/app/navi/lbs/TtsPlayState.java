/*
 * Holds two process-wide flags in volatile fields, so a write on one thread is seen by readers on
 * other threads.
 */
package app.navi.lbs;

/**
 * Whether the app speaks guidance with its own voice, and whether that voice is speaking now;
 * both stay false unless the app says otherwise.
 */
public final class TtsPlayState {
    public static volatile boolean useCustomTts;
    public static volatile boolean customTtsPlaying;

    private TtsPlayState() {
    }
}
