/*
 * POI record whose id, position and title are fixed by the constructor. The entrance, type code
 * and parent id are optional and stay null until their setters run.
 */
package com.amap.api.navi.model.search;

/**
 * A POI: id, position, title (the snippet is not kept), and where known its entrance, type code and parent POI.
 */
public class PoiItem {
    private final String poiId;
    private final LatLonPoint latLonPoint;
    private final String title;
    /**
     * Null until setEnter is called; it is kept apart from latLonPoint.
     */
    private LatLonPoint enter;
    private String typeCode;
    /**
     * The parent POI's id; null means none was set.
     */
    private String parentid;

    public PoiItem(String poiId, LatLonPoint latLonPoint, String title, String snippet) {
        this.poiId = poiId;
        this.latLonPoint = latLonPoint;
        this.title = title;
    }

    public String getPoiId() {
        return poiId;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public String getTitle() {
        return title;
    }

    public LatLonPoint getEnter() {
        return enter;
    }

    public void setEnter(LatLonPoint enter) {
        this.enter = enter;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public String getParentid() {
        return parentid;
    }

    public void setParentid(String parentid) {
        this.parentid = parentid;
    }
}
