/*
 * Navigation display helpers, in three groups, all static and keeping no state between calls.
 * Chinese date and relative-time labels are built from Calendar and SimpleDateFormat. Duration and
 * distance strings join the number and the unit with a comma, so the span builders can split them
 * and colour only the number. The map geometry part projects coordinates to Web Mercator pixels,
 * takes bearings from AMap's projection, and measures or interpolates between NaviLatLng points
 * using AMapUtils line distance.
 */
package app.util;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.NaviLatLng;
import com.autonavi.amap.mapcore.IPoint;
import com.autonavi.amap.mapcore.MapProjection;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class NaviUtils {

    /**瓦片尺寸（像素）*/
    public static final int TILE_SIZE = 256;
    public static final int MIN_ZOOM = 20;
    // 纬度范围-85.051,85.051
    public static final double MIN_LATITUDE = -85.0511287798;
    public static final double MAX_LATITUDE = 85.0511287798;

    public static final double MIN_LONGITUDE = -180;
    public static final double MAX_LONGITUDE = 180;
    // 地球周长meters(2*PI*EARTH_RADIUS=40075016.68557849)
    public static final double EARTH_CIRCUMFERENCE = 40075016.68557849;
    // 地球半径6378137meters
    public static final int EARTH_RADIUS = 6378137;

    /**
     * Index of the number part after a comma-joined string is split, and the start offset of spans
     * placed on it.
     */
    public static final int ZERO_INDEX = 0;

    /**
     * 日期格式化
     * @param date 日期
     * @return yyyy年MM月dd日
     */
    public static String formatDate(Date date){
        // A new formatter on each call means no SimpleDateFormat instance is shared between
        // threads; the Chinese characters in the pattern are printed as literal text.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
        return dateFormat.format(date);
    }
    /**
     * 日期格式化
     * @param date 日期
     * @return MM月dd日
     */
    public static String formatMonthDay(Date date){
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日", Locale.getDefault());
        return dateFormat.format(date);
    }

    /**
     * 日期格式化
     * @param date 日期
     * @return yyyy年MM月dd日 HH:00
     */
    public static String formatDateHour(Date date){
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:00", Locale.getDefault());
        return dateFormat.format(date);
    }

    /**
     * 时间格式化
     * @param date 日期
     * @return HH:mm
     */
    public static String formatTime(Date date){
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        return dateFormat.format(date);
    }

    public static Date addSeconds(Date date, int seconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.add carries any overflow into minutes, hours and days, and a negative count
        // moves the date backwards.
        calendar.add(Calendar.SECOND, seconds);
        return calendar.getTime();
    }

    public static String weekdayName(int week){
        String weekday = "";
        // Values follow Calendar.DAY_OF_WEEK, where 1 is Sunday; 7 and any value outside 1 to 6
        // fall to the default and give 周六.
        switch(week){
            case 1:
                weekday = "周日";
                break;
            case 2:
                weekday = "周一";
                break;
            case 3:
                weekday = "周二";
                break;
            case 4:
                weekday = "周三";
                break;
            case 5:
                weekday = "周四";
                break;
            case 6:
                weekday = "周五";
                break;
            default:
                weekday = "周六";
                break;
        }
        return weekday;
    }

    /**
     * 时间格式化 获取时间段
     * @param date 时间年月日时分
     */
    public static String formatRelativeTime(Date date){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        Calendar now = Calendar.getInstance();
        // Truncates now to today's local midnight; every bucket below is measured as an offset
        // from it.
        now.set(Calendar.HOUR_OF_DAY,0);
        now.set(Calendar.MINUTE,0);
        now.set(Calendar.SECOND,0);
        now.set(Calendar.MILLISECOND,0);
        long dateTime = calendar.getTimeInMillis();
        long nowZero = now.getTimeInMillis();
        // The int product 3600000*24*15 is 1,296,000,000, still within int range, before it is
        // widened to compare with the long midnight value.
        if(dateTime < nowZero - 3600000 * 24* 15){
            //大于15天前
            if(calendar.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
                return formatMonthDay(date);
            }else{
                return formatDate(date);
            }
        }else if(dateTime < nowZero - 3600000 * 24 * 2){
            // Counts whole days back from midnight, rounded down, so a time 2.5 days before
            // midnight prints "2天前".
            return (nowZero - dateTime) / (3600000 * 24) + "天前";
        }else if(dateTime < nowZero - 3600000 * 24){
            // Covers one to two days before today's midnight. The branches after it cover
            // yesterday, then split today into 6-hour windows from midnight (0–6, 6–12, 12–18,
            // 18–24), then tomorrow and the day after.
            return "前天 " + formatTime(date);
        } else if(dateTime < nowZero){
            //昨天
            return "昨天 " + formatTime(date);
        }else if(dateTime < nowZero + 3600000 * 6) {
            //凌晨
            return  "凌晨 " + formatTime(date);
        }else if(dateTime < nowZero + 3600000 * 12){
            //早上
            return "早上 " + formatTime(date);
        }else if(dateTime < nowZero + 3600000 * 18){
            //下午
            return "下午 " + formatTime(date);
        }else if(dateTime < nowZero + 3600000 * 24){
            //晚上
            return "晚上 " + formatTime(date);
        }else if(dateTime < nowZero + 3600000 * 24 * 2){
            //明天
            return "明天 " + formatTime(date);
        }else if(dateTime < nowZero + 3600000 * 24 * 3){
            //后天
            return "后天 " + formatTime(date);
        }else{
            // Three or more days after today's midnight gets the full date.
            return formatDate(date);
        }

    }

    /**
     * 拆分毫秒值为天、小时、分钟
     * @param duration 毫秒
     */
    public static List<String> splitDuration(Long duration) {
        Integer allmilliseconds = 1000;
        Integer allseconds = 60;
        Integer allminutes = 60;
        Integer allhours = 24;

        // 3,600,000 ms per hour and 86,400,000 ms per day, both within int range.
        Integer millisecondsOfHour = allmilliseconds * allseconds * allminutes;
        Integer millisecondsOfDay = millisecondsOfHour * allhours;

        Long days = duration / millisecondsOfDay;
        // Each unit is taken from what remains after the larger units are removed; mixed Long and
        // Integer operands are computed in long.
        Long hours = (duration - days * millisecondsOfDay) / millisecondsOfHour;
        Long minutes = (duration - days * millisecondsOfDay - hours * millisecondsOfHour)/(allmilliseconds * allseconds);
        Long seconds = (duration - days * millisecondsOfDay - hours * millisecondsOfHour
                - minutes * (allmilliseconds * allseconds))/allmilliseconds;


        List<String> formatDurationArray = new ArrayList<String>();
        // Only nonzero days, hours and minutes are listed: 90,061,000 ms gives ["1,天", "1,小时",
        // "1,分钟"], and anything under a minute gives an empty list.
        if (days > 0) {
            formatDurationArray.add(days+",天");;
        }
        if (hours > 0) {
            formatDurationArray.add(hours+",小时");
        }
        if (minutes > 0) {
            formatDurationArray.add(minutes+",分钟");
        }
        return formatDurationArray;
    }

    /**
     * 将秒数格式化为带样式的时长文本
     * @param seconds 秒
     */
    public static SpannableStringBuilder formatDurationSpans(long seconds) {
        // Input is in seconds, and the long multiplication converts it to milliseconds.
        List<String> results = splitDuration((seconds * 1000));
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for(String result : results) {
            // Splits an entry such as "3,小时" into number and unit, joins them again without the
            // comma, and styles only the number's characters red at 1.5× size.
            String rs[] = result.split(",");
            SpannableString temp = new SpannableString(rs[ZERO_INDEX] + rs[1]);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED); //设置颜色
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.5f);
            temp.setSpan(colorSpan, ZERO_INDEX, rs[ZERO_INDEX].length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            temp.setSpan(sizeSpan, ZERO_INDEX, rs[ZERO_INDEX].length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//设置大小
            builder.append(temp);
        }
        return builder;
    }

    public static double clamp(double x, double a, double b) {
        // If a exceeds b the upper bound wins, because max is applied first.
        return Math.min(Math.max(x, a), b);
    }

    /**
     * Spherical Web Mercator. At zoom 0 the world is 256 pixels wide, so lat 0, lon 0 gives an
     * easting of half the circumference (C/2). Dividing that by C/256 gives 128, adding 0.5 gives
     * 128.5, and the cast yields (128, 128).
     */
    public static IPoint latLonToPixels(double latitude, double longitude, int zoom) {
        IPoint point = new IPoint();

        double maxLongitude = MAX_LONGITUDE; // 180
        double minLongitude = MIN_LONGITUDE; // -180
        double maxLatitude = MAX_LATITUDE; // 85.0511287798
        double minLatitude = MIN_LATITUDE; // -85.0511287798

        // Clipping input in a correct range
        latitude = clamp(latitude, minLatitude, maxLatitude);
        // With latitude held within ±85.0511, 1 − sin(lat) stays away from zero, so the log below
        // stays finite and the mapped world is square; longitude is held within ±180.
        longitude = clamp(longitude, minLongitude, maxLongitude);

        // Converting to radians
        double latitudeRadians = (latitude * Math.PI) / 180;
        double longitudeRadians = (longitude * Math.PI) / 180;

        // Pre-caching some values
        double latitudeRadiansSinus = Math.sin(latitudeRadians);
        // EPSG:900913 coordinates (horizontal location of map center in meters
        // and vertical location of map center in meters)
        double northing = EARTH_RADIUS / 2.0 * Math.log((1 + latitudeRadiansSinus)
                / (1 - latitudeRadiansSinus));
        double easting = EARTH_RADIUS * longitudeRadians;
        easting += EARTH_CIRCUMFERENCE / 2;

        // Map scale factor
        long mapScale = ((long) TILE_SIZE) << zoom;
        // 256 << zoom is shifted as a long so it cannot overflow int at high zooms; dividing the
        // circumference by it gives metres per pixel.
        double highResolutionScale = EARTH_CIRCUMFERENCE / mapScale;

        double maxEasting = mapScale - 1;
        double maxNorthing = maxEasting;

        // Converting into an image coordinate system, with 0,0 point being
        // || the top left
        easting =  clamp(easting / highResolutionScale + 0.5,
                0, maxEasting);
        // Northing grows toward the north, so it is subtracted from half the circumference to put
        // y = 0 at the top edge; the added 0.5 makes the later truncating cast round.
        northing = clamp(
                ((EARTH_CIRCUMFERENCE / 2) - northing) / highResolutionScale + 0.5,
                0, maxNorthing);

        // Round to nearest pixel
        point.x = (int) easting;
        point.y = (int) northing;
        return point;
    }

    public static float calcBearing(NaviLatLng coord1, NaviLatLng coord2)
    {
        double angle;
        try {
            IPoint point1 = new IPoint();
            IPoint point2 = new IPoint();
            // Projects both points with AMap's own projection, which takes longitude before
            // latitude.
            MapProjection.lonlat2Geo(coord1.getLongitude(), coord1.getLatitude(), point1);
            MapProjection.lonlat2Geo(coord2.getLongitude(), coord2.getLatitude(), point2);

            // Casting one operand to double makes the subtraction happen in double, so differences
            // between large int coordinates cannot wrap.
            angle = Math.atan2(point2.y - (double) point1.y, point2.x - (double) point1.x);
        } catch (Exception e) {
            e.printStackTrace();
            return 0.0f;
        }
        // Converts radians to degrees and adds 90: a target straight along +x from the start
        // (angle 0) gives 90, and one along +y gives 180; any projection exception returns 0
        // instead.
        return (float) (angle / Math.PI * 180) + 90.0f;
    }

    public static NaviLatLng interpolate(NaviLatLng startPoint,NaviLatLng endPoint,double distance) {
        // Interpolates linearly in latitude and longitude by the fraction distance / straight-line
        // length. For example, 50 m along a 200 m segment gives a rate of 0.25, a quarter of each
        // difference. If both points coincide, the length is 0 and the double division gives
        // Infinity or NaN.
        double totalDis = calcDistance(startPoint,endPoint);
        NaviLatLng latLng = new NaviLatLng();
        double latDiff = endPoint.getLatitude() - startPoint.getLatitude();
        double lngDiff = endPoint.getLongitude() - startPoint.getLongitude();
        double rate = distance / totalDis;
        latLng.setLatitude(startPoint.getLatitude() + latDiff * rate);
        latLng.setLongitude(startPoint.getLongitude() + lngDiff * rate);
        return latLng;
    }

    public static float calcDistance(NaviLatLng startPoint,NaviLatLng endPoint) {
        double lon1 = startPoint.getLongitude(),
                lat1 = startPoint.getLatitude(),
                lon2 = endPoint.getLongitude(),
                lat2 = endPoint.getLatitude();
        // Converts the points to map-model LatLng, the type AMapUtils.calculateLineDistance
        // measures between, with the result in metres.
        LatLng latLngSource = new LatLng(lat1, lon1);
        LatLng latLngDest = new LatLng(lat2, lon2);
        return AMapUtils.calculateLineDistance(latLngSource, latLngDest);
    }

    public static double toDouble(Object o) {
        try {
            // String.valueOf turns null into "null"; that and any other text that cannot be parsed
            // throw, and the method then returns 0.
            return Double.parseDouble(String.valueOf(o));
        } catch (Exception e) {
            return 0;
        }
    }

    public static List<NaviLatLng> toNaviLatLngs(List<Double[]> positions) {
        List<NaviLatLng> naviLatLngs = new ArrayList<>();
        if(positions == null) return naviLatLngs;
        for(int i = 0; i < positions.size(); i++) {
            Double[] latLon = positions.get(i);
            if(latLon.length == 2) {
                NaviLatLng latLng = new NaviLatLng(toDouble(latLon[0]), toDouble(latLon[1]));
                naviLatLngs.add(latLng);
            }
        }
        return naviLatLngs;
    }

    public static SpannableString remainingDistanceSpan(int distance) {
        String remainingDistance = formatDistanceText(distance);
        String tmpDs[] = remainingDistance.split(",");
        // "剩余" is two characters, so the red, enlarged spans start at offset 2 and cover only the
        // number, leaving the unit unstyled.
        SpannableString distanceSpan = new SpannableString("剩余" + tmpDs[ZERO_INDEX] + tmpDs[1]);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED); //设置颜色
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.5f);
        distanceSpan.setSpan(colorSpan, 2, tmpDs[ZERO_INDEX].length()+2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        distanceSpan.setSpan(sizeSpan, 2, tmpDs[ZERO_INDEX].length()+2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//设置大小
        return distanceSpan;
    }

    public static String formatDistanceText(int distance) {
        String formatString;
        if (distance == 0) {
            formatString = "0,米";
        } else if (distance < 100){
            // Values below 1000, including negatives, print as whole metres; this branch and the
            // next give the same text.
            formatString = distance + ",米";
        } else if (distance < 1000) {
            formatString = distance + ",米";
        } else if(distance < 10000){
            // Integer division truncates before scaling: 1234 gives 1230, so 1.23 km. In the next
            // band 12345 gives 12300, so 12.3 km. From 100000 up the result is whole kilometres,
            // so 123456 gives 123.
            double temp = distance / 10 * 10 / 1000.0;
            formatString = temp + ",公里";
        }else if(distance < 100000){
            double temp = distance / 100 * 100 / 1000.0;
            formatString = temp + ",公里";
        }else{
            int temp = distance / 1000;
            formatString = temp + ",公里";
        }
        return formatString;
    }

    public static String formatNaviDistance(int distance) {
        String formatString;
        if (distance < 20) {
            // Under 20 m, including negative values, the text is "现在" with a space as its unit
            // part, so a comma split still yields two parts.
            formatString = "现在, ";
        } else if (distance < 100){
            formatString = distance + ",米";
        } else if (distance < 1000) {
            formatString = distance + ",米";
        } else if(distance < 10000){
            double temp = distance / 10 * 10 / 1000.0;
            formatString = temp + ",公里";
        }else if(distance < 100000){
            double temp = distance / 100 * 100 / 1000.0;
            formatString = temp + ",公里";
        }else{
            int temp = distance / 1000;
            formatString = temp + ",公里";
        }
        return formatString;
    }
}
