/*
 * Adds one settings-related status code to the common status code set.
 */
package app.location;

import com.google.android.gms.common.api.CommonStatusCodes;

public class ExtendedStatusCodes extends CommonStatusCodes {
    public static final int SETTINGS_CHANGE_UNAVAILABLE = 8502;
}
