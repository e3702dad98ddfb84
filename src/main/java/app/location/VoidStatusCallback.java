/*
 * Location service callback that settles a Void task from the status carried in a zzaa reply,
 * leaving the choice of success or failure to TaskUtil; the other callback does nothing.
 */
package app.location;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.internal.location.zzaa;
import com.google.android.gms.internal.location.zzah;
import tasks.impl.TaskCompletionSource;

public class VoidStatusCallback extends zzah {

    public final TaskCompletionSource<Void> source;

    public VoidStatusCallback(TaskCompletionSource<Void> source) {
        this.source = source;
    }

    @Override
    public final void zzb(zzaa result) {
        Status status = result.getStatus();
        // TaskUtil completes the task when the status is successful and otherwise fails it from
        // the status.
        TaskUtil.setResultOrApiException(status, source);
    }

    @Override
    public void zzc() {}
}
