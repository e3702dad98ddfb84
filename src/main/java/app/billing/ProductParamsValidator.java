/*
 * Throws IllegalArgumentException when given null and silently accepts any non-null product
 * details params. A non-null object of another type fails the cast first, with ClassCastException.
 */
package app.billing;

import com.android.billingclient.api.BillingFlowParams;

import java.util.function.Consumer;

/**
 * Rejects null product details params.
 */
public final class ProductParamsValidator implements Consumer {
    @Override
    public final void accept(Object obj) {
        if ((BillingFlowParams.ProductDetailsParams) obj == null) {
            throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
        }
    }
}
