/*
 * Creates the single speech-SDK manager under SpeechModule.LOCK. The first successful
 * createInstance parses the parameter string, copies it into the shared SpeechConfig.params and
 * stores the application context in ContextHolder. Only after those steps does it publish the
 * instance. Later calls return that instance without reading their own parameters. getEngineMode,
 * isServiceReady and setParameter all read or change SpeechConfig.params, so they see whatever
 * init and earlier setParameter calls put there.
 */
package app.recognition;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.cloud.thirdparty.DebugLog;
import com.iflytek.cloud.thirdparty.SpeechModule;

import app.local.LocalRecognizer;
import app.speech.ContextHolder;
import app.speech.SessionParams;
import app.speech.SpeechConfig;

/**
 * The SDK's init, made once from the app's parameters ("appid=..." and optionally
 * "engine_mode=msc|plus|auto"); the facades are made only after it.
 */
public final class EngineManager {
    /**
     * The field is public and not volatile, and getInstance and getProvider read it without taking
     * the lock.
     */
    public static EngineManager instance = null;

    private EngineManager() {
    }

    /** Makes the manager once; null while the parameters name no appid. */
    public static EngineManager createInstance(Context context, String params) {
        synchronized (SpeechModule.LOCK) {
            if (instance == null) {
                SessionParams init = new SessionParams(params, null);
                // Without an appid nothing is stored and instance stays null, so a later call with
                // valid parameters can still succeed.
                if (TextUtils.isEmpty(init.get("appid"))) {
                    DebugLog.error("EngineManager createInstance failed, no appid");
                    return null;
                }
                SpeechConfig.params.putAll(init);
                // The application context is stored rather than the given one, so a passed-in
                // Activity is not held.
                ContextHolder.setContext(context.getApplicationContext());
                // The instance is assigned last, so it exists only once the parameters and context
                // are in place.
                instance = new EngineManager();
            }
            return instance;
        }
    }

    public static EngineManager getInstance() {
        return instance;
    }

    /** What provides the local engines (OCR): the manager, once it exists. */
    public static EngineManager getProvider() {
        return instance;
    }

    /** The engine mode chosen at init ("engine_mode"), MSC by default. */
    public SpeechModule.EngineMode getEngineMode() {
        return SpeechModule.EngineMode.parse(SpeechConfig.params.get("engine_mode"));
    }

    /** Whether the service modes' engines are used: init chose a mode other than msc and the speech service is there. */
    public boolean isServiceReady() {
        // The mode check runs first, so in MSC mode no LocalRecognizer is created.
        return getEngineMode() != SpeechModule.EngineMode.MSC && new LocalRecognizer(ContextHolder.getContext(), null).isAvailable();
    }

    /** Sets an SDK-wide parameter (such as "engine_destroy"); an empty value removes it. */
    public boolean setParameter(String key, String value) {
        // Both null and "" remove the key.
        if (TextUtils.isEmpty(value)) {
            SpeechConfig.params.remove(key);
        } else {
            SpeechConfig.params.set(key, value);
        }
        return true;
    }
}
