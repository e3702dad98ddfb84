/*
 * A holder, which cannot be instantiated, of the offline locator's preferences file name.
 */
package app.navi.lbs;

/**
 * Names of the offline locator's stores.
 */
public final class ConfigKeys {
    /** The preferences file of the offline locator's configuration. */
    public static final String CONFIG_KEY = "amap_offline_locator";

    private ConfigKeys() {
    }
}
