/*
 * Lets ending the stored billing service connection be scheduled as a Callable. Each run calls
 * end() on the connection and returns null, and the task has no other state.
 */
package app.billing;

import com.android.billingclient.api.BillingServiceConnection;

import java.util.concurrent.Callable;

/**
 * Calls the wrapped object once and returns nothing.
 */
public final class EndConnectionTask implements Callable {
    public final BillingServiceConnection connection;

    public EndConnectionTask(BillingServiceConnection connection) {
        this.connection = connection;
    }

    @Override
    public final Object call() throws Exception {
        connection.end();
        return null;
    }
}
