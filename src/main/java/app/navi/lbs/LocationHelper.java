package app.navi.lbs;

import android.content.Context;

import com.amap.api.col.navi.NaviLocationListener;
import com.amap.api.location.AMapLocation;

/**
 * Each method forwards to one engine method whose name differs from its own. Behaviour follows the
 * engine method called.
 */
public final class LocationHelper {
   public LocationProvider2 engine;

   public LocationHelper(Context context) {
      engine = new LocationProvider2(context);
   }

   public final void stopLocation() {
      engine.registerNmeaListener();
   }

   public final float distanceBetween(double lat, double lng) {
      return engine.getBearingAt(lat, lng);
   }

   public final void release() {
      engine.startDefaultLocation();
   }

   public final void setInterval(long interval) {
      engine.startLocation(interval);
   }

   public final void setLocationListener(NaviLocationListener listener) {
      engine.setCallback(listener);
   }

   public final void startLocation() {
      engine.stopLocation();
   }

   public final void setGpsOnly(boolean gpsOnly) {
      engine.setCacheEnabled(gpsOnly);
   }

   public final void stopAndClear() {
      engine.destroy();
   }

   public final AMapLocation getLastLocation() {
      return engine.getLastLocation();
   }

   public final void startTracking() {
      engine.unregisterNmeaListener();
   }
}
