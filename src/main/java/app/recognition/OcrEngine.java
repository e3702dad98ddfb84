package app.recognition;

import android.content.Context;
import android.graphics.Bitmap;

import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.thirdparty.SpeechModule;

import app.speech.LocalOcrCore;

// Shared wrapper around LocalOcrCore; engine calls are guarded by this instance's lock.
public class OcrEngine extends SpeechModule {

    /**
     * A process-wide singleton. createInstance sets it and destroy clears it, both while holding
     * SpeechModule.LOCK. getInstance reads it under the class lock instead.
     */
    public static OcrEngine instance;
    public LocalOcrCore engine;

    public OcrEngine(Context context) throws SpeechError {
        try {
            // A native link failure is turned into a SpeechError, so callers deal with one checked
            // exception type rather than an Error.
            this.engine = new LocalOcrCore(context, null);
        } catch (UnsatisfiedLinkError e) {
            throw new SpeechError(ErrorCode.ERROR_20021);
        }
    }

    public static synchronized OcrEngine getInstance() {
        return instance;
    }

    /**
     * Takes the class lock and then SpeechModule.LOCK, and creates the engine at most once. Returns null
     * when no instance exists yet and EngineManager.getProvider() is null. Repeat calls return the
     * existing instance unchanged.
     */
    public static synchronized OcrEngine createInstance(Context context, String params) throws SpeechError {
        synchronized (SpeechModule.LOCK) {
            if (instance == null && EngineManager.getProvider() != null)
                instance = new OcrEngine(context);
            return instance;
        }
    }

    @Override
    public boolean destroy() {
        LocalOcrCore toDestroy;
        synchronized (this) {
            // The engine is detached under this instance's lock before release(). A concurrent
            // recognize call then finds null and returns null instead of using a released core.
            toDestroy = engine;
            synchronized (this) {
                engine = null;
            }
            if (toDestroy != null)
                toDestroy.release();
            // The singleton is cleared only when the base teardown reports success. On failure,
            // getInstance still returns this object, whose engine is already null.
            boolean ok = super.destroy();
            if (ok) {
                synchronized (SpeechModule.LOCK) {
                    instance = null;
                }
            }
            return ok;
        }
    }

    /**
     * Returns null once the engine has been released. It also passes through whatever the core
     * returns.
     */
    public String recognizeBitmap(Bitmap bitmap) {
        String result = null;
        synchronized (this) {
            synchronized (this) {
                if (engine != null)
                    result = engine.recognizeBitmap(bitmap);
            }
            return result;
        }
    }

    public String recognizeBitmapAlt(Bitmap bitmap) {
        String result = null;
        synchronized (this) {
            synchronized (this) {
                if (engine != null)
                    result = engine.recognizeBitmapAlt(bitmap);
            }
            return result;
        }
    }

    /**
     * The arguments go to the core unchanged. The byte range and the image size are not checked
     * here.
     */
    public String recognizeBytes(byte[] data, int offset, int length, int width, int height) {
        String result = null;
        synchronized (this) {
            synchronized (this) {
                if (engine != null)
                    result = engine.recognizeBytes(data, offset, length, width, height);
            }
            return result;
        }
    }
}
