/*
 * Serves as both click listener and AMapNavi event listener for a route-planning page run by an
 * AmapRouteActivity. The constructor fetches the navigation manager. onCreatePage sets the page
 * view from createContentView and registers this object with that manager, and onDestroyPage
 * unregisters it, so the two calls must come in pairs. Most navigation callbacks are empty hooks
 * for subclasses. The init-failure and route-calculation callbacks pass their results on to the
 * INaviInfoCallback held by AmapNaviPage, and only when one is set.
 */
package app.navi.lbs;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapRouteActivity;
import com.amap.api.navi.INaviInfoCallback;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;

/**
 * ◆ amap路线规划页面事件监听器<br>
 * 可按需继承此类，重写若干事件，做自定义处理
 */
public class NaviRouteListener implements View.OnClickListener, AMapNaviListener {
  /**点击View对象*/
  public View clickableView;
  //导航管理器
  public AMapNavi naviManager;
  //启动路线规划页面的入口对象
  public AmapRouteActivity activity;
  /**
   * If getInstance throws, the exception is only printed and naviManager stays null; the page
   * then registers no listener.
   */
  public NaviRouteListener(AmapRouteActivity activity) {
    this.activity = activity;
    //获取导航管理器
    try {
      this.naviManager = AMapNavi.getInstance(activity.getApplicationContext());
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  /**
   * 页面销毁
   */
  public void onDestroyPage() {
    //注销事件监听
    if (naviManager != null) {
      // Without this removal the shared manager would keep a reference to this listener and keep
      // sending it events after the page is gone.
      naviManager.removeAMapNaviListener(this);
    }
    
    
    Log.e("AmapRouteActivity","onDestroy"+": "+this.getClass().getSimpleName());
  }
  /**
   * 页面创建
   */
  public void onCreatePage(Bundle savedInstanceState) {
      // The base createContentView returns null, so a subclass supplies the page layout by
      // overriding it; the view is set before the listener is registered.
      activity.setContentView(createContentView());
      
      //注册事件监听
      if (naviManager != null) {
        naviManager.addAMapNaviListener(this);
      }
      Log.e("AmapRouteActivity","onCreate: [" + this.getClass().getSimpleName()+ "]");
  }
  /**
   * Hook for subclasses: return the root view of the page.
   */
  public View createContentView() {
    return null;
  }
  
  /**
   * 页面恢复
   */
  public void onResumePage() {
    Log.e("AmapRouteActivity","onResume"+": "+this.getClass().getSimpleName());
  }
  /**
    * 保存当前内容，以便重建
    * @param outState
    */
  public void onSaveState(Bundle outState) {}
  
  /**是否拦截退出按钮*/
	public boolean shouldInterceptBack() { return true;	}
  /**
   * 页面暂停
   */
  public void onPausePage() {
    Log.e("AmapRouteActivity","onPause"+": "+this.getClass().getSimpleName());
  }
  /**
   * 页面停止
   */
  public void onStopPage() {
    
  }
	public void onClick(View v) {

	}
  /**
   * The lookup and the call sit in a try, so an exception from AmapNaviPage or the callback is
   * printed and not passed to the navigation engine.
   */
  public void onInitNaviFailure() {
    try {
      INaviInfoCallback naviCallback = AmapNaviPage.getInstance().getCallback();
      if(naviCallback!=null){
        naviCallback.onInitNaviFailure();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  /**
   * These overloads are empty defaults; a subclass overrides only the events it needs.
   */
  public void onInitNaviSuccess() {}
  public void onStartNavi(int type) {}
  public void onTrafficStatusUpdate() {}
  public void onLocationChange(AMapNaviLocation location) {}
  /**
	 * 获取gps信号弱回调
	 */
	public void onGpsSignalWeak(boolean isWeak) {}
	/**
	 * 获取gps开关状态回调
	 */
	public void onGpsOpenStatus(boolean enabled) {}
  public void onGetNavigationText(int type, String text) {}
  public void onEndEmulatorNavi() {}
  public void onArriveDestination() {}
  public void onCalculateRouteFailure(int errorInfo) {}
  public void onReCalculateRouteForYaw() {}
  public void onReCalculateRouteForTrafficJam() {}
  public void onArrivedWayPoint(int wayID){}
  public void onNaviInfoUpdate(NaviInfo naviInfo) {}
  public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {}
  public void updateIntervalCameraInfo(AMapNaviCameraInfo startMapNaviCameraInfo, AMapNaviCameraInfo endMapNaviCameraInfo, int endLatter){}
  public void onServiceAreaUpdate(AMapServiceAreaInfo[] areaInfo) {}


/**
 * Only the error code is passed on. There is no try here, so an exception from the lookup or from
 * a null result reaches the caller.
 */
@Override
public void onCalculateRouteFailure(AMapCalcRouteResult result) {
   INaviInfoCallback naviCallback = AmapNaviPage.getInstance().getCallback();
   if(naviCallback!=null){
       naviCallback.onCalculateRouteFailure(result.getErrorCode());
   }
}

@Override
public void onCalculateRouteSuccess(AMapCalcRouteResult result) {
   try {
       INaviInfoCallback naviCallback = AmapNaviPage.getInstance().getCallback();
       if(naviCallback!=null){
           naviCallback.onCalculateRouteSuccess(result.getRouteid());

           // A non-zero calculation type also triggers onReCalculateRoute, after the success call.
           // For example, type 0 reports only success, while type 2 reports success and then
           // onReCalculateRoute(2).
           if(result.getCalcRouteType()!=0){
               naviCallback.onReCalculateRoute(result.getCalcRouteType());
           }
       }
   } catch (Exception e) {
       e.printStackTrace();
   }

}

/**
 * The single-argument text overload does nothing, like the overload that also takes a type.
 */
@Override
public void onGetNavigationText(String text) {

}

/**
 * Cross, lane, parallel-road and traffic-facility display events are left empty here.
 */
@Override
public void showCross(AMapNaviCross cross) {

}

@Override
public void hideCross() {

}

@Override
public void showLaneInfo(AMapLaneInfo[] laneInfos, byte[] laneBackgroundInfo, byte[] laneRecommendedInfo) {

}

@Override
public void showLaneInfo(AMapLaneInfo laneInfo) {

}

@Override
public void hideLaneInfo() {

}

/**
 * Only the AMapCalcRouteResult overload passes success on; this id-array overload does nothing.
 */
@Override
public void onCalculateRouteSuccess(int[] ids) {

}

@Override
public void notifyParallelRoad(int parallelRoadType) {

}

@Override
public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo info) {

}

@Override
public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] infos) {

}

/**
 * The fully qualified parameter types are the same classes as the imported ones.
 */
@Override
public void updateAimlessModeStatistics(com.amap.api.navi.model.AimLessModeStat aimLessModeStat) {
	
}

@Override
public void updateAimlessModeCongestionInfo(com.amap.api.navi.model.AimLessModeCongestionInfo aimLessModeCongestionInfo) {
	
}

@Override
public void onPlayRing(int ringType) {
	
}

/**
 * Route notifications and model-cross show and hide events are empty hooks.
 */
@Override
public void onNaviRouteNotify(AMapNaviRouteNotifyData notifyData) {
	
}

@Override
public void showModeCross(AMapModelCross modelCross) {
	
}

@Override
public void hideModeCross() {
	
}
  
}
