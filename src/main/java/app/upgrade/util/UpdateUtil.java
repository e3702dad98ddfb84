/*
 * Decides whether an update prompt should be held back, keeping all of its counters, timestamps
 * and dates in SPUtil preferences. shouldIgnoreTips checks the per-version notice policy, then the
 * daily prompt cap, then how recently the app was installed or updated, and stops at the first
 * check that says ignore. recordTipsRequest and incrementTodayOpenTimes record a prompt once it
 * has been shown. The daily count depends on isPopupShownToday, which also stores today's date and
 * zeroes the count whenever the day has changed, so even the checks write state.
 * shouldFinishForFirstInstall consumes a one-time first-install flag.
 */
package app.upgrade.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.upgrade2345.commonlib.utils.CommonUtil;
import com.upgrade2345.commonlib.utils.LogUtils;
import com.upgrade2345.commonlib.utils.SPUtil;
import com.upgrade2345.upgradecore.bean.UnityUpdateResponse;
import com.upgrade2345.upgradecore.manager.UpgradeManager;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 记录得到的更新信息
 */
public class UpdateUtil {

    /**
     * 日志标签
     */
    public static final String LOG_TAG = "UpdateUtil";

    /**
     * 递增当天弹窗次数
     */
    public static void incrementTodayOpenTimes() {
        // isPopupShownToday() stores today's date and clears the count whenever it returns false,
        // so the first count of a new day starts at 1.
        int tadayOpenTimes = 0;
        if (isPopupShownToday()) {
            // 如果同一天，读取当天的弹窗次数
            tadayOpenTimes = SPUtil.getValue("UPDATE_TADAY_OPEN_TIMES", 0);
        }
        tadayOpenTimes += 1;
        // 记录今天的弹窗次数
        SPUtil.setValue("UPDATE_TADAY_OPEN_TIMES", tadayOpenTimes);
    }

    /**
     * 针对更新控制策略，当弹窗时执行的记录
     *
     * @param noticeType 提示类型
     */
    public static void recordTipsRequest(String versionName, int noticeType) {
        // Seeds the state that isTipsIgnoredByCache reads for the same notice type; any other type
        // writes nothing.
        if (noticeType == 1) {
            // Restarting at 1 means the next noticeNum checks are skipped: with noticeNum 2, the
            // checks that see 1 and 2 ignore, and the one that sees 3 lets the prompt show.
            SPUtil.setValue("UPDATE_TIPS_CACHE_KEY_REQUEST_TIMES", 1);
        } else if (noticeType == 2) {
            // Stamps the show time in milliseconds; type 2 then suppresses the prompt until
            // noticeNum days have passed since this stamp.
            SPUtil.setValue("UPDATE_TIPS_CACHE_KEY_INTERVAL_DAYS", System.currentTimeMillis());
        } else if (noticeType == 3) {
            int times = SPUtil.getValue("UPDATE_TIPS_CACHE_KEY_IGNORE_TIMES", 0);
            SPUtil.setValue("UPDATE_TIPS_CACHE_KEY_IGNORE_TIMES", times + 1);
        }
    }

    /**
     * 当次数大于等于多少次则停止弹窗
     *
     * @param maxTimes 次数
     */
    public static boolean isOpenTimesExceeded(int maxTimes) {
        int tadayOpenTimes = 0;
        // Resets the stored count to 0 first when the day has changed, so a new day reads 0.
        if (isPopupShownToday()) {
            // 如果同一天，读取当天的弹窗次数
            tadayOpenTimes = SPUtil.getValue("UPDATE_TADAY_OPEN_TIMES", 0);
        }
        LogUtils.d(LOG_TAG, "当天已弹次数：" + tadayOpenTimes + ", 最高次数：" + maxTimes);
        // A maxTimes of 0 means no cap; with maxTimes 3, a count of 3 returns true.
        return (maxTimes != 0 && tadayOpenTimes >= maxTimes);
    }

    /**
     * 是否是应用第一次安装 根据不同类型设置是否忽略 ps:是否为手动检查? 是否忽略强制升级?是否忽略普通升级?
     */
    public static boolean shouldFinishForFirstInstall(UnityUpdateResponse unityUpdateResponse) {
        boolean isFinish = false;
        // A missing key counts as the first run; the flag is cleared at once, so only one call
        // gets past this test, even when that call is a manual check.
        boolean isFirstInstallApk = SPUtil.getValue("is_first_install_apk", true);
        if (isFirstInstallApk) {
            SPUtil.setValue("is_first_install_apk", false);
            // 手动检查不忽略
            if (!unityUpdateResponse.isFromManualCheck() && UpgradeManager.getUpgradeConfig() != null) {
                if (unityUpdateResponse.getUpdate_level() == 2) {// 强制升级
                    if (UpgradeManager.getUpgradeConfig().isIgnoreForceUpgradeFirstTime()) {
                        LogUtils.d(LOG_TAG, "finish update, because app ignore force upgrade for first install");
                        isFinish = true;
                    }
                } else { // 普通升级
                    if (UpgradeManager.getUpgradeConfig().isIgnoreNormalUpgradeFirstTime()) {
                        LogUtils.d(LOG_TAG, "finish update, because app ignore normal upgrade for first install");
                        isFinish = true;
                    }
                }
            }
        }
        return isFinish;
    }

    /**
     * 针对更新弹窗策略，当弹窗前执行的判断
     *
     * @param noticeType     提示类型
     * @param noticeNum      提示类型对应次数
     * @param remindNum      最多每日提醒
     * @param recentInstallNum 最近安装多少天内
     * @return true 不再提示
     */
    public static boolean shouldIgnoreTips(String versionName, int noticeType, int noticeNum, int remindNum, int recentInstallNum) {
        // Order matters: the checks short-circuit, and the first one may advance the request
        // counter, so the later checks and their date bookkeeping run only when it returns false.
        if (isTipsIgnoredByCache(versionName, noticeType, noticeNum)) {
            return true;
        } else if (isOpenTimesExceeded(remindNum)) {
            return true;
        } else if (isRecentlyInstalled(recentInstallNum)) {
            return true;
        }
        return false;
    }

    /**
     * 是否是在缓存值规定的范围内
     *
     * @param noticeType 提示类型
     * @param noticeNum  提示类型对应次数
     * @return true 忽略 false 不忽略
     */
    public static boolean isTipsIgnoredByCache(String versionName, int noticeType, int noticeNum) {
        boolean isIgnore = false;
        LogUtils.d(LOG_TAG, "versionName=" + versionName + " noticeType=" + noticeType + " noticeNum=" + noticeNum);
        if (noticeType == 0) {
            // Type 0 always shows the prompt and clears every record, including the version name,
            // so a later switch to another type treats the version as new.
            SPUtil.remove("UPDATE_TIPS_CACHE_KEY_VERSION_NAME");
            SPUtil.remove("UPDATE_TIPS_CACHE_KEY_REQUEST_TIMES");
            SPUtil.remove("UPDATE_TIPS_CACHE_KEY_INTERVAL_DAYS");
            SPUtil.remove("UPDATE_TIPS_CACHE_KEY_IGNORE_TIMES");
            LogUtils.d(LOG_TAG, "is always show tips");
        } else {
            String lastUserVersoionName = SPUtil.getValue("UPDATE_TIPS_CACHE_KEY_VERSION_NAME", "");
            if (lastUserVersoionName.equals(versionName)) {
                if (noticeType == 1) {
                    // Each type clears the keys of the other types, so changing type for the same
                    // version starts that type from scratch.
                    SPUtil.remove("UPDATE_TIPS_CACHE_KEY_INTERVAL_DAYS");
                    SPUtil.remove("UPDATE_TIPS_CACHE_KEY_IGNORE_TIMES");
                    int times = SPUtil.getValue("UPDATE_TIPS_CACHE_KEY_REQUEST_TIMES", 0);
                    LogUtils.d(LOG_TAG, "last cache request times=" + times);
                    // A count of 0 means recordTipsRequest has not run for this version, so the
                    // prompt shows.
                    if (times > 0 && times <= noticeNum) {
                        SPUtil.setValue("UPDATE_TIPS_CACHE_KEY_REQUEST_TIMES", times + 1);
                        LogUtils.d(LOG_TAG, "record new cache request rimes=" + (times + 1));
                        isIgnore = true;
                    }
                } else if (noticeType == 2) {
                    SPUtil.remove("UPDATE_TIPS_CACHE_KEY_REQUEST_TIMES");
                    SPUtil.remove("UPDATE_TIPS_CACHE_KEY_IGNORE_TIMES");
                    long lastTimes = SPUtil.getValue("UPDATE_TIPS_CACHE_KEY_INTERVAL_DAYS", 0L);
                    // Elapsed days as a fraction: a stamp 36 hours old gives 1.5, which is ignored
                    // when noticeNum is 2; with no stamp, the default of 0 gives a very large
                    // value and the prompt shows.
                    float cacheInterval = (System.currentTimeMillis() - lastTimes) / 86400000f;
                    LogUtils.d(LOG_TAG, "cacheInterval Days is = " + cacheInterval);
                    if (cacheInterval <= noticeNum) {
                        isIgnore = true;
                    }
                } else if (noticeType == 3) {
                    SPUtil.remove("UPDATE_TIPS_CACHE_KEY_REQUEST_TIMES");
                    SPUtil.remove("UPDATE_TIPS_CACHE_KEY_INTERVAL_DAYS");
                    int remindtimes = SPUtil.getValue("UPDATE_TIPS_CACHE_KEY_IGNORE_TIMES", 0);
                    LogUtils.d(LOG_TAG, "cache ignore times = " + remindtimes);
                    // Once recordTipsRequest has counted noticeNum shows, the prompt stays
                    // suppressed for this version; a noticeNum of 0 suppresses it at once.
                    if (remindtimes >= noticeNum) {
                        isIgnore = true;
                    }
                }
            } else {
                // A different version wipes all records and stores the new name, and this call
                // returns false, so the first check for a new version lets the prompt show.
                SPUtil.remove("UPDATE_TIPS_CACHE_KEY_VERSION_NAME");
                SPUtil.remove("UPDATE_TIPS_CACHE_KEY_REQUEST_TIMES");
                SPUtil.remove("UPDATE_TIPS_CACHE_KEY_INTERVAL_DAYS");
                SPUtil.remove("UPDATE_TIPS_CACHE_KEY_IGNORE_TIMES");
                SPUtil.setValue("UPDATE_TIPS_CACHE_KEY_VERSION_NAME", versionName);
                LogUtils.d(LOG_TAG, "remove all record, && record new version " + versionName);
            }
        }
        LogUtils.d(LOG_TAG, "isIgnore = " + isIgnore);
        return isIgnore;
    }

    // 是否显示过应用升级弹框
    public static boolean isPopupShownToday() {
        // 取出已保存的日期字符
        String oldDateString = SPUtil.getValue("UPDATE_POPUP_DATE");
        // 取得当前系统日期
        String todayDateString = new SimpleDateFormat("dd/MM/yyyy").format(System.currentTimeMillis());
        LogUtils.d(LOG_TAG, "todayDateString = " + todayDateString);
        if (oldDateString != null && oldDateString != "" && oldDateString.equals(todayDateString)) {
            // 同一天，未过期
            return true;
        } else {
            // 更新已保存的日期字符，当天弹窗次数从零计
            SPUtil.setValue("UPDATE_POPUP_DATE", todayDateString);
            SPUtil.setValue("UPDATE_TADAY_OPEN_TIMES", 0);
            // 已经过期,需要重新展示弹框
            return false;
        }
    }

    /**
     * 安装包是否在最近多少天内安装过
     *
     * @param intervalDays 间隔多少天
     * @return 是否在规定的时间内是安装过的
     */
    public static boolean isRecentlyInstalled(int intervalDays) {
        // Stays 0 if the package lookup fails, which gives an elapsed time of decades and, for any
        // realistic interval, a false result.
        long lastUpdateTime = 0;
        try {
            Context context = CommonUtil.getApplication();
            if (context != null) {
                PackageManager packageManager = context.getPackageManager();
                if (packageManager != null) {
                    PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                    if (packageInfo != null) {
                        lastUpdateTime = packageInfo.lastUpdateTime;
                        // Falls back to the first install time when no update time is recorded.
                        if (lastUpdateTime == 0) {
                            lastUpdateTime = packageInfo.firstInstallTime;
                        }
                    }
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        // For example, an update 12 hours ago gives 0.5 days, which is true for intervalDays 1 but
        // false for 0.
        float recentInstallDays = (System.currentTimeMillis() - lastUpdateTime) / 86400000f;
        LogUtils.d(LOG_TAG, "当前版本最近安装/更新时间：" + new Date(lastUpdateTime) + ", " + intervalDays + "天内不弹窗");
        return recentInstallDays <= intervalDays;
    }
}
