/* Stand-in for the statistics SDK's OAID reader: this host has no OAID provider. */
package com.statistic2345.util;

public final class WlbOAIDUtils {
    private WlbOAIDUtils() {
    }

    public static String getOaid() {
        return null;
    }
}
