/*
 * Holds one table row: four fixed values set in the constructor, plus customfield, a map that
 * starts empty and that callers fill after construction.
 */
package com.amap.api.services.cloud;

import com.amap.api.navi.model.search.LatLonPoint;

import java.util.HashMap;
import java.util.Map;

/**
 * An item of a cloud data table: id, position, title, address and its custom fields.
 */
public class CloudItemDetail {
    public final String id;
    public final LatLonPoint point;
    public final String title;
    public final String snippet;
    /**
     * Final only as a reference; entries are added and replaced freely, with one value for each
     * field name.
     */
    public final Map<String, String> customfield = new HashMap<>();

    public CloudItemDetail(String id, LatLonPoint point, String title, String snippet) {
        this.id = id;
        this.point = point;
        this.title = title;
        this.snippet = snippet;
    }
}
