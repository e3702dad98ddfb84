/*
 * Extends IndoorBuildingInfo with public fields for a building's identity, venue, location, floors
 * and default floor; location starts null.
 */
package app.navi.lbs;

import android.graphics.Point;

import com.amap.api.maps.model.IndoorBuildingInfo;

public final class IndoorBuildingDetail extends IndoorBuildingInfo {
  public String buildingId;
  public String buildingName;
  public String venueName;
  public Point location = null;
  public int[] floorIndexes;
  public String[] floorNames;
  public int defaultFloorIndex;
  public int floorCount;
}
