/*
 * Casts each input to product details params and then rejects it. A non-params object fails the
 * cast with ClassCastException instead of returning false.
 */
package app.billing;

import com.android.billingclient.api.BillingFlowParams;

import java.util.function.Predicate;

/**
 * Predicate over product details params that never matches.
 */
public final class AlwaysFalsePredicate implements Predicate {
    @Override
    public final boolean test(Object obj) {
        BillingFlowParams.ProductDetailsParams productDetailsParams = (BillingFlowParams.ProductDetailsParams) obj;
        return false;
    }
}
