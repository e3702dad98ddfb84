/*
 * Static helpers that read the screen size from the window service and convert between pixels and
 * dp or sp using the display metrics. They also turn durations and distances in metres into short
 * Chinese display strings.
 */
package app.util;

import android.content.Context;
import android.os.Environment;
import android.util.TypedValue;
import android.view.WindowManager;

import java.text.DecimalFormat;

public class FormatUtils {

    public FormatUtils(){
        // Throws on any instantiation, because every member is static.
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 获取屏幕宽度
     * @param context 上下文环境
     * @return width 屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getWidth();
    }

    /**
     * 获取屏幕高度
     * @param context 上下文环境
     * @return height 屏幕高度
     */
    public static int getScreenHeight(Context context) {
        return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getHeight();
    }

    /**
     * 像素转dp
     * @param context 上下文环境
     * @param pxVal 像素值
     * @return 转换后的dp值
     */
    public static float pxToDp(Context context, float pxVal)
    {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Divides by density, so 100 px at density 2.0 gives 50 dp.
        return (pxVal / scale);
    }

    /**
     * 像素转sp
     * @param context 上下文环境
     * @param pxVal 像素值
     * @return 转换后的sp值
     */
    public static float pxToSp(Context context, float pxVal)
    {
        final float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        // scaledDensity includes the user's font scale, so the result follows the system text-size
        // setting.
        return (pxVal / scaledDensity);
    }

    /**
     * dp转像素
     * @param context 上下文环境
     * @param dipVal dp值
     * @return 转换后的像素值
     */
    public static int dpToPx(Context context, float dipVal) {
        // The cast truncates toward zero: 10.5 dp at density 1.5 is 15.75 and returns 15.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipVal,
                context.getResources().getDisplayMetrics());
    }

    /**
     * sp转像素
     * @param context 上下文环境
     * @param spVal sp值
     * @return 转换后的像素值
     */
    public static int spToPx(Context context, float spVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spVal,
                context.getResources().getDisplayMetrics());
    }

    public static String formatDuration(int timeInSeconds) {
        // Seconds are floored to whole minutes first. Under an hour only the minute count is
        // returned, so 150 s gives "2". Otherwise the result is hours and leftover minutes, so
        // 5400 s is 90 minutes and gives "1:30".
        int intminutes = timeInSeconds / 60;
        if ( intminutes < 60){
            return intminutes + "";
        }else {
            return intminutes/60+":"+ intminutes%60;
        }
    }

    public static String getMusicDirectory() {
        String musicPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/LeAuto/Music/";
        return musicPath;
    }

    public static CharSequence formatDistanceInto(StringBuilder numberText ,float distance) {
        if(numberText != null) {
            // Clears the caller's builder so it can be reused; the same builder is then filled and
            // returned.
            numberText.delete(0, numberText.length());
        }
        // The threshold is tested before rounding, so 999.6 m rounds to 1000 and prints as "1000米"
        // rather than in kilometres.
        if (distance >= 1000) {
            // Rounds to tenths of a kilometre: 1234 m gives round(12.34) = 12, then 1.2, printed
            // as "1.2".
            double temp = Math.round(distance / 100.0) / 10.0;
            String distanceInKilometer = new DecimalFormat("#0.0").format(temp);

            numberText.append(distanceInKilometer).append("公里");
        }else {
            int distanceInMeter = Math.round(distance);
            numberText.append((long) distanceInMeter).append("米");
        }
        return numberText;
    }

    public static String formatDistance(float distance) {
        String formatString;
        String gstr = "米";
        if (distance >= 1000) {
            double temp = Math.round(distance / 100.0) / 10.0;
            String distanceInKilometer = new DecimalFormat("#0.0").format(temp);// 保留一位小数
            String kstr = "公里";

            formatString = distanceInKilometer + kstr;
        } else {
            int distanceInMeter = Math.round(distance);
            formatString = "" + (long) distanceInMeter + gstr;
        }
        return formatString;
    }

    public static String formatKilometers(float distance) {
        // Rounds to hundredths of a kilometre before DecimalFormat drops the fraction: 1234 m
        // gives 123, then 1.23, printed as "1".
        double temp = Math.round(distance / 10.0) / 100.0;
        String distanceInKilometer = new DecimalFormat("#0").format(temp);// 取整

        return distanceInKilometer;
    }

    public static String formatKilometersOneDecimal(float distance) {
        // Uses the same rounding as formatDistance but adds no unit: 1550 m gives round(15.5) =
        // 16, printed as "1.6".
        double temp = Math.round(distance / 100.0) / 10.0;
        String distanceInKilometer = new DecimalFormat("#0.0").format(temp);// 保留一位小数

        return distanceInKilometer;
    }
}
