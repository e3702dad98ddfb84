/*
 * Holds the inputs of a route request: car info, start, end, park, pass, via and mid points, plus
 * a waypoint list. Each value is stored exactly as given, with no validation or copying, and can
 * be reached through public fields as well as accessors.
 */
package app.navi.lbs;

import com.amap.api.navi.model.AMapCarInfo;
import com.amap.api.navi.model.NaviPoi;

import java.util.List;

/**
 * ◆路线请求参数
 * 该类包含路线规划请求相关参数。
 */
public final class RouteRequest {
  /** 路线规划用车信息 */
	public AMapCarInfo carInfo;
  public NaviPoi passPoint;
  public NaviPoi startPoint;
  public NaviPoi endPoint;
  public NaviPoi parkPoint;
  public NaviPoi viaPoint;
  /** 路线规划请求途经点 */
  public List<NaviPoi> waypoints;
  public NaviPoi midPoint;
  
	/**
	 * There is no setter for the end point; it is assigned through the public field.
	 */
	public final NaviPoi getEndPoint() {
		return this.endPoint;
	}
	public final NaviPoi getStartPoint() {
		return this.startPoint;
	}
	public final void setCarInfo(AMapCarInfo carInfo) {
		this.carInfo = carInfo;
	}
	public final void setStartPoint(NaviPoi startPoint) {
		this.startPoint = startPoint;
	}
	
	/**
	 * The list is kept by reference, so later changes by the caller show up in the request.
	 */
	public final void setWaypoints(List<NaviPoi> waypoints) {
		this.waypoints = waypoints;
	}
	/**
	 * Both setMidPoint and setMidPointValue write midPoint, so whichever is called last wins.
	 */
	public final void setMidPoint(NaviPoi mid) {
		this.midPoint = mid;
	}
	/**
	 * The park and pass getters, unlike the others, are not final and can be overridden.
	 */
	public NaviPoi getParkPoint() {
		return this.parkPoint;
	}
	public NaviPoi getPassPoint() {
		return this.passPoint;
	}
	public final void setPassPoint(NaviPoi passPoint) {
		this.passPoint = passPoint;
	}
	
	
	public final void setParkPoint(NaviPoi parkPoint) {
		this.parkPoint = parkPoint;
	}
	
	public final NaviPoi getMidPoint() {
		return this.midPoint;
	}
	public final void setMidPointValue(NaviPoi pointValue) {
		this.midPoint = pointValue;
	}
	
	
	public final void setViaPoint(NaviPoi viaPoint) {
		this.viaPoint = viaPoint;
	}
  
	public final NaviPoi getViaPoint() {
		return this.viaPoint;
	}
	
	public final AMapCarInfo getCarInfo() {
		return this.carInfo;
	}
	
	
	public final List<NaviPoi> getWaypoints() {
		return this.waypoints;
	}
}
