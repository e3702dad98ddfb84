/*
 * Turns a config string into a boolean, falling back to the caller's default when the value is not
 * recognised.
 */
package com.amap.api.col.navi;

/**
 * Reads the switches of the SDK's cloud configs.
 */
public final class ConfigSwitch {
    private ConfigSwitch() {
    }

    /** "1" or "true" is on, "0" or "false" off; anything else gives the default. */
    public static boolean isOn(String value, boolean defaultValue) {
        // "1" must match exactly, "true" in any case; for example "TRUE" is on, while "yes", " 1"
        // and null all fall through to the default.
        if ("1".equals(value) || "true".equalsIgnoreCase(value)) {
            return true;
        }
        if ("0".equals(value) || "false".equalsIgnoreCase(value)) {
            return false;
        }
        return defaultValue;
    }
}
