/*
 * Passes restricted-area results from the navigation core to an app listener by posting them to
 * NaviHandler. Results whose area or tips string is null are dropped before posting, while the
 * success flag is forwarded as it is. The listener is read again when the posted task runs, so a
 * null listener at that point skips the callback.
 */
package app.navi.lbs;

import android.content.Context;

import com.amap.api.col.navi.NaviHandler;
import com.amap.api.navi.AMapNaviRestrictAreaInfoListener;
import com.autonavi.amap.navicore.RestrictAreaInfoObserver;

public final class RestrictAreaObserverImpl implements RestrictAreaInfoObserver {
   public Context context;
   public AMapNaviRestrictAreaInfoListener restrictListener;

   public RestrictAreaObserverImpl(Context context, AMapNaviRestrictAreaInfoListener listener) {
      this.context = context;
      this.restrictListener = listener;
   }

   /**
    * Static accessor the posted Runnable uses to read restrictListener at run time rather than
    * when posting.
    */
   public static AMapNaviRestrictAreaInfoListener getRestrictListener(RestrictAreaObserverImpl observer) {
      return observer.restrictListener;
   }

   @Override
   public final void onRestrictAreaInfoResult(final boolean success, final String restrictArea, final String restrictTips) {
      if (restrictArea != null && restrictTips != null) {
         NaviHandler.getInstance().post(new Runnable() {
            @Override
            public final void run() {
               if (RestrictAreaObserverImpl.getRestrictListener(RestrictAreaObserverImpl.this) != null) {
                  RestrictAreaObserverImpl.getRestrictListener(RestrictAreaObserverImpl.this).onRestrictAreaInfoResult(success, restrictArea, restrictTips);
               }

            }
         });
      }
   }
}
