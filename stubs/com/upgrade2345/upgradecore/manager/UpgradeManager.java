/*
 * Stand-in for the upgrade SDK's UpgradeManager and its update server: keeps the config and asks the server
 * that the system property "upgrade.server" names (e.g. http://127.0.0.1:8080) for its newest version.
 */
package com.upgrade2345.upgradecore.manager;

import android.app.Application;
import android.net.Uri;

import com.google.gson.Gson;
import com.upgrade2345.commonlib.utils.CommonUtil;
import com.upgrade2345.commonlib.utils.LogUtils;
import com.upgrade2345.upgradecore.bean.UnityUpdateResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public final class UpgradeManager {
    public static final String SERVER_PROPERTY = "upgrade.server";

    private static UpgradeConfig config;

    private UpgradeManager() {
    }

    /** What the app configured; null before init. */
    public static final class UpgradeConfig {
        final String appKey;
        final String channel;

        UpgradeConfig(String appKey, String channel) {
            this.appKey = appKey;
            this.channel = channel;
        }

        /** The app sets neither first-install option. */
        public boolean isIgnoreForceUpgradeFirstTime() {
            return false;
        }

        public boolean isIgnoreNormalUpgradeFirstTime() {
            return false;
        }
    }

    public static void init(Application application, String appKey, String channel, boolean logEnabled) {
        CommonUtil.setApplication(application);
        LogUtils.setEnabled(logEnabled);
        config = new UpgradeConfig(appKey, channel);
    }

    public static UpgradeConfig getUpgradeConfig() {
        return config;
    }

    /** The server's offer when its version code is above the installed one, else null. */
    @SuppressWarnings("deprecation")
    public static UnityUpdateResponse check(boolean manual) throws Exception {
        Application app = CommonUtil.getApplication();
        long installed = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
        HttpURLConnection connection = open(Uri.parse(server()).buildUpon().appendPath("check")
                .appendQueryParameter("appKey", config.appKey)
                .appendQueryParameter("channel", config.channel)
                .appendQueryParameter("versionCode", String.valueOf(installed)).build().toString());
        try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            UnityUpdateResponse response = new Gson().fromJson(reader, UnityUpdateResponse.class);
            LogUtils.d("UpgradeManager", "installed " + installed + ", server " + (response == null ? null : response.getVersion()));
            if (response == null || response.getVersion() == null || Long.parseLong(response.getVersion()) <= installed) {
                return null;
            }
            response.setFromManualCheck(manual);
            return response;
        } finally {
            connection.disconnect();
        }
    }

    /** Downloads the offered package into the cache folder "upgrade". */
    public static File download(UnityUpdateResponse response) throws IOException {
        File dir = new File(CommonUtil.getApplication().getCacheDir(), "upgrade");
        dir.mkdirs();
        File file = new File(dir, "upgrade-" + response.getVersion() + ".apk");
        HttpURLConnection connection = open(response.getDownload_url());
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } finally {
            connection.disconnect();
        }
        return file;
    }

    private static String server() throws IOException {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.isEmpty()) {
            throw new IOException("no update server set (" + SERVER_PROPERTY + ")");
        }
        return server;
    }

    private static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        return connection;
    }
}
