/*
 * Holds mutable settings for device identifier collection: a master switch, one switch each for
 * Android ID, OAID and IMEI, and optional callbacks of the CustomAndroidIDCallback and
 * CustomOaidCallback types. Every field is public, so a caller can change a setting either through
 * its accessor or through the field itself, and both routes act on the same state. No method
 * validates, copies or synchronizes anything.
 */
package ads.identity;

import com.bytedance.ads.convert.depend.CustomAndroidIDCallback;
import com.bytedance.ads.convert.depend.CustomOaidCallback;

import org.jetbrains.annotations.Nullable;

public final class IdConfig {

    public boolean enabled = true;
    /**
     * Null until setAndroidIdCallback is called, and it may be set back to null at any time.
     */
    @Nullable
    public CustomAndroidIDCallback androidIdCallback;
    @Nullable
    public CustomOaidCallback oaidCallback;
    /**
     * Has no initializer, so it takes the Java default of false; each of the other switches starts
     * at true.
     */
    public boolean androidIdEnabled;
    public boolean oaidEnabled = true;
    public boolean imeiEnabled = true;

    /**
     * 默认 true
     */
    public final boolean isEnabled() {
        return this.enabled;
    }

    /**
     * 默认 true
     */
    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Nullable
    public final CustomAndroidIDCallback getAndroidIdCallback() {
        return this.androidIdCallback;
    }

    public final void setAndroidIdCallback(@Nullable CustomAndroidIDCallback callback) {
        this.androidIdCallback = callback;
    }

    @Nullable
    public final CustomOaidCallback getOaidCallback() {
        return this.oaidCallback;
    }

    public final void setOaidCallback(@Nullable CustomOaidCallback callback) {
        this.oaidCallback = callback;
    }

    /**
     * 默认 false
     */
    public final boolean isAndroidIdEnabled() {
        return this.androidIdEnabled;
    }

    /**
     * 默认 false
     */
    public final void setAndroidIdEnabled(boolean enabled) {
        this.androidIdEnabled = enabled;
    }

    /**
     * 默认 true
     */
    public final boolean isOaidEnabled() {
        return this.oaidEnabled;
    }

    /**
     * 默认 true
     */
    public final void setOaidEnabled(boolean enabled) {
        this.oaidEnabled = enabled;
    }

    /**
     * 默认 true
     */
    public final boolean isImeiEnabled() {
        return this.imeiEnabled;
    }

    /**
     * 默认 true
     */
    public final void setImeiEnabled(boolean enabled) {
        this.imeiEnabled = enabled;
    }
}
