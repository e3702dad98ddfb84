/*
 * Maps a failed Status to the exception a task fails with. It picks the resolvable subclass when
 * the status carries a resolution, so callers can tell the two cases apart by type.
 */
package com.google.android.gms.common.internal;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;

public class ApiExceptionUtil {
    /**
     * A status the user can resolve gives a ResolvableApiException, any other an ApiException.
     */
    @NonNull
    public static ApiException fromStatus(@NonNull Status status) {
        return status.hasResolution() ? new ResolvableApiException(status) : new ApiException(status);
    }
}
