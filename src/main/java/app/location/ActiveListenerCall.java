/*
 * Base for remote calls that run against the location service client and complete a Boolean task;
 * a subclass checks the active flag before doing any work.
 */
package app.location;

import app.location.internal.LocationServiceClient;
import com.google.android.gms.common.api.internal.RemoteCall;
import tasks.impl.TaskCompletionSource;

public abstract class ActiveListenerCall implements RemoteCall<LocationServiceClient, TaskCompletionSource<Boolean>> {

    /**
     * Starts true; once it is cleared, LocationUpdatesCall skips its whole call.
     */
    public boolean active = true;

    public final boolean getActive() {
        return active;
    }

    public final void setActive(final boolean active) {
        // Always clears the flag, whatever the argument.
        this.active = false;
    }
}
