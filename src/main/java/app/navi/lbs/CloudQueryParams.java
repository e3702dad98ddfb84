/*
 * Holds the two ids of a cloud query. Both are final and may be null.
 */
package app.navi.lbs;

/**
 * A cloud data query by id: the table (layer) and the item's id.
 */
public final class CloudQueryParams {
    public final String layerId;
    public final String id;

    public CloudQueryParams(String layerId, String id) {
        this.layerId = layerId;
        this.id = id;
    }
}
