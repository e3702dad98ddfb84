/*
 * Wraps one LocationProvider2 built from the given Context and hands every call straight to it,
 * returning its results unchanged. The one call that goes to a differently named engine method is
 * setLocationListener, which passes the listener to setCallback.
 */
package app.navi.lbs;

import android.content.Context;

import com.amap.api.col.navi.NaviLocationListener;
import com.amap.api.location.AMapLocation;

/**
 * Each method forwards to the engine method of the same name. Behaviour follows the engine
 * method called.
 */
public final class LocationHelper {
   /**
    * Public and non-final, so code that reassigns it redirects every later call; destroy does not
    * clear it.
    */
   public LocationProvider2 engine;

   /**
    * Creates the engine at once, so each helper owns its own provider.
    */
   public LocationHelper(Context context) {
      engine = new LocationProvider2(context);
   }

   public final void registerNmeaListener() {
      engine.registerNmeaListener();
   }

   public final float getBearingAt(double lat, double lng) {
      return engine.getBearingAt(lat, lng);
   }

   public final void startDefaultLocation() {
      engine.startDefaultLocation();
   }

   public final void startLocation(long interval) {
      engine.startLocation(interval);
   }

   public final void setLocationListener(NaviLocationListener listener) {
      engine.setCallback(listener);
   }

   public final void stopLocation() {
      engine.stopLocation();
   }

   public final void setCacheEnabled(boolean enabled) {
      engine.setCacheEnabled(enabled);
   }

   public final void destroy() {
      engine.destroy();
   }

   public final AMapLocation getLastLocation() {
      return engine.getLastLocation();
   }

   public final void unregisterNmeaListener() {
      engine.unregisterNmeaListener();
   }
}
