/* Stand-in for the EPermission SDK's entry: records what it was given. */
package com.mobile2345.epermission;

import android.app.Application;

public final class EPermission {
    public static boolean statistic = true;
    public static Application application;

    private EPermission() {
    }

    public static void setStatistic(boolean enabled) {
        statistic = enabled;
    }

    public static void init(Application app) {
        application = app;
    }
}
