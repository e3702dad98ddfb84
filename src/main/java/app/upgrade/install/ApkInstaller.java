/*
 * Reports install statistics for a downloaded APK and then opens the system installer on it. The
 * file is shared as a content URI from FileProvider under the app-specific authority. Read and
 * write access is granted to each package that can handle the install intent, and then the
 * activity is started. Whether that launch worked is reported through StaticsEngine, and on
 * success the launch time is saved under key_install_page_time.
 */
package app.upgrade.install;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.upgrade2345.commonlib.utils.CommonUtil;
import com.upgrade2345.commonlib.utils.LogUtils;
import com.upgrade2345.commonlib.utils.SPUtil;
import com.upgrade2345.upgradecore.bean.UnityUpdateResponse;
import com.upgrade2345.upgradecore.statistics.UpgradeStatistics;
import com.upgrade2345.upgradecore.statistics.StaticsEngine;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * 安装器
 */
public class ApkInstaller {

    /**
     * 日志标签
     */
    public static final String LOG_TAG = "o0000O";

    /**
     * FileProvider 的 authority
     */
    public static final String FILE_PROVIDER_AUTHORITY =
            CommonUtil.getApplication().getPackageName() + ".upgrade.fileprovider";

    /**
     * 安装应用
     */
    public static void installApk(Context context, File file, UnityUpdateResponse unityUpdateResponse) {
        // Returns with nothing reported or launched when any argument is null or the file is
        // missing.
        if (context == null || file == null || !file.exists() || unityUpdateResponse == null) {
            return;
        }
        // 统计安装结果
        HashMap<String, String> values = new HashMap<>();
        values.put("tarVersionCode", unityUpdateResponse.getVersion());
        values.put("tarVersionName", unityUpdateResponse.getUser_version());
        // This event is sent with result success before the launch is attempted, so it goes out
        // even when the launch below fails.
        values.put("result", "success");
        UpgradeStatistics.reportEvent(context, "install", "", values);

        // 上报安装事件统计
        UpgradeStatistics.reportEvent(context, "app_upgrade_install_dlg_success");

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Needed because the context may not be an Activity, and starting an activity from a
            // non-Activity context requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Throws if the file lies outside the paths configured for this authority, which lands
            // in the catch below.
            Uri apkUri = FileProvider.getUriForFile(context, FILE_PROVIDER_AUTHORITY, file);
            LogUtils.d(LOG_TAG, "FileProvider uri:" + apkUri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            PackageManager pm = context.getPackageManager();
            if (pm != null) {
                // 给能处理该安装意图的应用授予 uri 读写权限
                List<ResolveInfo> resInfoList = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                if (resInfoList != null && resInfoList.size() > 0) {
                    for (ResolveInfo resolveInfo : resInfoList) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        context.grantUriPermission(packageName, apkUri,
                                Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                }
            }
            context.startActivity(intent);
            StaticsEngine.reportInstallPage(unityUpdateResponse, true);
            // 保存进入安装界面时的时间
            SPUtil.setValue("key_install_page_time", System.currentTimeMillis());
        } catch (Exception e) {
            // Any exception from building the URI, granting access or starting the activity ends
            // here, for example when no activity can open the package.
            StaticsEngine.reportInstallPage(unityUpdateResponse, false);
            e.printStackTrace();
        }
    }
}
