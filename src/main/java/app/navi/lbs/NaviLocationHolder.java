package app.navi.lbs;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviLatLng;

public final class NaviLocationHolder {
   public static volatile AMapNaviLocation lastLocation;
   public static volatile double cachedLatitude;
   /**
    * Unlike the other fields this one is not volatile, so writes from another thread may not be
    * seen promptly.
    */
   public static int sourceType = 0;

   public static double getCachedLatitude() {
      return cachedLatitude;
   }

   public static NaviLatLng getCurrentLatLng(Context context) {
      // The cached fix is used only when latitude and longitude are both at least 1.0. Zero and
      // negative coordinates fall through to a fresh request. The field is read once, so a fix
      // set meanwhile cannot mix in.
      AMapNaviLocation location = lastLocation;
      if (location != null && !(location.getCoord().getLatitude() < 1.0D) && !(location.getCoord().getLongitude() < 1.0D)) {
         return new NaviLatLng(location.getCoord().getLatitude(), location.getCoord().getLongitude());
      }

      return requestLocation(context);
   }

   public static void setCachedLatitude(double value) {
      cachedLatitude = value;
   }

   public static void setSourceType(int type) {
      sourceType = type;
   }

   public static int getSourceType() {
      return sourceType;
   }

   public static void setLastLocation(AMapNaviLocation location) {
      lastLocation = location;
   }

   public static NaviLatLng requestLocation(Context context) {
      try {
         LocationHelper helper = new LocationHelper(context);
         AMapLocation location = helper.getLastLocation();
         // The helper is destroyed before the result is checked. Each request builds its own
         // helper.
         helper.destroy();
         // Strictly positive here. A fix at 0.5 is accepted by this check but rejected by the
         // cached-fix check above.
         if (location != null && location.getLatitude() > 0.0D && location.getLongitude() > 0.0D) {
            return new NaviLatLng(location.getLatitude(), location.getLongitude());
         }
      } catch (Throwable e) {
         e.printStackTrace();
      }

      return null;
   }
}
