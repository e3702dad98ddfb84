/*
 * Immutable holder for a query outcome: a response code, a debug message and an untyped list of
 * details that may be null. SkuDetailsTask reads all three to build a BillingResult and to pass
 * the list to its listener.
 */
package app.billing;

import androidx.annotation.Nullable;

import java.util.List;

public final class SkuDetailsResult {
    public final int responseCode;
    public final String debugMessage;
    @Nullable
    public final List skuDetails;

    public SkuDetailsResult(int responseCode, String debugMessage, @Nullable List skuDetails) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
        this.skuDetails = skuDetails;
    }

    public final int getResponseCode() {
        return this.responseCode;
    }

    public final String getDebugMessage() {
        return this.debugMessage;
    }

    @Nullable
    public final List getSkuDetails() {
        return this.skuDetails;
    }
}
