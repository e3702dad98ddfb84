package app.billing.config;

import androidx.annotation.NonNull;

/**
 * Reference class type for the billing version
 */
public final class BillingInfo {
    /**
     * Package prefix of the billing library whose version is given below.
     */
    @NonNull
    public static final String BILLING_PACKAGE_NAME = "com.android.billingclient";

    @NonNull
    public static final String BILLING_VERSION = "7.1.1";
}
