/*
 * Legacy geofence status codes, with helpers that keep only the known codes and turn a code into a
 * Status.
 */
package app.location;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

@Deprecated
public final class LocationStatusCodes {
    public static final int SUCCESS = 0;
    public static final int ERROR = 1;
    public static final int GEOFENCE_NOT_AVAILABLE = 1000;
    public static final int TOO_MANY_GEOFENCES = 1001;
    public static final int TOO_MANY_PENDING_INTENTS = 1002;

    // Codes outside 0..1 and 1000..1005 become ERROR.
    public static int validateStatusCode(int statusCode) {
        // Worked examples: 1 returns 1, 1005 returns 1005, while 2, 1006 and -1 all return ERROR.
        if (statusCode >= 0 && statusCode <= 1) {
            return statusCode;
        } else {
            if (statusCode >= 1000 && statusCode < 1006) {
                return statusCode;
            } else {
                return ERROR;
            }
        }
    }

    // ERROR is reported as status code 13.
    public static @NonNull Status toStatus(int statusCode) {
        // Only ERROR is remapped. For example, 0 and 1000 become Status(0) and Status(1000), while
        // 1 becomes Status(CommonStatusCodes.ERROR).
        return new Status(statusCode == ERROR ? CommonStatusCodes.ERROR : statusCode);
    }
}
