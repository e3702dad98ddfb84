/*
 * Immutable pairing of a BillingResult with a separate int response code. The constructor does not
 * compare the code with the one inside the result.
 */
package app.billing;

import com.android.billingclient.api.BillingResult;

public final class ResultWithCode {
    public final BillingResult result;
    public final int responseCode;

    public ResultWithCode(BillingResult result, int responseCode) {
        this.result = result;
        this.responseCode = responseCode;
    }

    public final BillingResult getResult() {
        return this.result;
    }

    public final int getResponseCode() {
        return this.responseCode;
    }
}
