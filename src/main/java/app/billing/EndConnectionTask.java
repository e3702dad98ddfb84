package app.billing;

import com.android.billingclient.api.OooOO0_2;

import java.util.concurrent.Callable;

/**
 * Calls the wrapped object once and returns nothing.
 */
public final class EndConnectionTask implements Callable {
    public final OooOO0_2 connection;

    public EndConnectionTask(OooOO0_2 connection) {
        this.connection = connection;
    }

    /**
     * Always returns null; exceptions from the call reach the task's runner.
     */
    @Override
    public final Object call() throws Exception {
        connection.OooO00o();
        return null;
    }
}
