/*
 * Immutable carrier of a raw response code, debug message and list, which the product details task
 * turns into a BillingResult and a list.
 */
package app.billing;

import java.util.List;

/**
 * Carrier of generic result.
 */
public final class ResponseResult {
    public final int responseCode;
    public final String debugMessage;
    /**
     * Stored as given and possibly null; the product details task reads its product list from this
     * field.
     */
    public final List purchases;

    public ResponseResult(int responseCode, String debugMessage, List purchases) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
        this.purchases = purchases;
    }

    public final int getResponseCode() {
        return responseCode;
    }

    public final String getDebugMessage() {
        return debugMessage;
    }

    public final List getPurchases() {
        return purchases;
    }
}
