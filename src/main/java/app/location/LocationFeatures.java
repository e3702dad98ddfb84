/*
 * Declares five Feature constants, each with version 1, and collects them in ALL_FEATURES.
 */
package app.location;

import com.google.android.gms.common.Feature;

public final class LocationFeatures {

    public static final Feature ULR_PRIVATE = new Feature("name_ulr_private", 1L);

    public static final Feature SLEEP_SEGMENT_REQUEST = new Feature("name_sleep_segment_request", 1L);

    public static final Feature CONTEXT_FEATURE_ID = new Feature("support_context_feature_id", 1L);

    public static final Feature CURRENT_LOCATION = new Feature("get_current_location", 1L);

    public static final Feature LAST_ACTIVITY_FEATURE_ID = new Feature("get_last_activity_feature_id", 1L);

    /**
     * A constant added above must also be listed here, or it is left out of the array.
     */
    public static final Feature[] ALL_FEATURES = {ULR_PRIVATE, SLEEP_SEGMENT_REQUEST, CONTEXT_FEATURE_ID, CURRENT_LOCATION, LAST_ACTIVITY_FEATURE_ID};

}
