/* Stand-in for the upgrade SDK's CommonUtil: the Application that UpgradeManager.init hands it. */
package com.upgrade2345.commonlib.utils;

import android.app.Application;

public final class CommonUtil {
    private static Application application;

    private CommonUtil() {
    }

    public static Application getApplication() {
        return application;
    }

    public static void setApplication(Application app) {
        application = app;
    }
}
