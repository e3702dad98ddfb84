/*
 * Checks that ApkInstaller.installApk hands a downloaded APK to the system package installer
 * through a content URI. The test uses Robolectric's package manager shadow to register an
 * installer activity that accepts the APK MIME type. It wraps the application in a ContextWrapper
 * that records grantUriPermission calls, then inspects the next started activity. A file under the
 * cache directory must give exactly one grant and one started activity with the same URI. A file
 * under a private app directory must start nothing.
 */
package app.upgrade.install;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.google.gson.Gson;
import com.upgrade2345.upgradecore.bean.UnityUpdateResponse;
import com.upgrade2345.upgradecore.manager.UpgradeManager;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApkInstallerTest {
    @Test
    public void theInstallerGetsTheApkUriAndItsGrant() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UpgradeManager.init(app, "key", "gf_default", false);
        ComponentName installer = new ComponentName("com.android.packageinstaller", "com.android.packageinstaller.InstallStart");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("application/vnd.android.package-archive");
        // An activity must match ACTION_VIEW with the APK MIME type, or intent resolution finds no
        // installer; the grant is expected to name this component's package.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(installer);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(installer, filter);
        List<String> grants = new ArrayList<>();
        // Only grantUriPermission is overridden, so each grant is recorded as one "package uri"
        // string and every other call goes to the application.
        Context context = new ContextWrapper(app) {
            @Override
            public void grantUriPermission(String toPackage, Uri uri, int modeFlags) {
                grants.add(toPackage + " " + uri);
            }
        };
        UnityUpdateResponse response = new Gson().fromJson("{\"version\":\"2\",\"user_version\":\"1.1\"}", UnityUpdateResponse.class);
        File apk = new File(app.getCacheDir(), "upgrade/new.apk");
        apk.getParentFile().mkdirs();
        // One byte of content makes the file exist under cache/upgrade/.
        Files.write(apk.toPath(), new byte[] {1});

        ApkInstaller.installApk(context, apk, response);
        // The URI path mirrors the file's place relative to the cache directory,
        // cache/upgrade/new.apk, under the provider authority.
        String uri = "content://com.cyrafen.upgrade.fileprovider/cache/upgrade/new.apk";
        assertEquals(Collections.singletonList("com.android.packageinstaller " + uri), grants);
        // getNextStartedActivity consumes the recorded intent, so the later assertNull sees only
        // what the second call starts.
        assertEquals(uri, shadowOf(app).getNextStartedActivity().getData().toString());

        // A file outside the provider's folders gets no URI, so no installer opens.
        File outside = new File(app.getDir("downloads", Context.MODE_PRIVATE), "new.apk");
        Files.write(outside.toPath(), new byte[] {1});
        ApkInstaller.installApk(context, outside, response);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
