package com.android.billingclient.api;

import androidx.annotation.Nullable;

import com.android.vending.billing.InAppBillingService;

/**
 * The connection to the Play Store's billing service. OooO00o ends it; calls after that answer
 * SERVICE_DISCONNECTED.
 */
public final class OooOO0_2 {
    @Nullable
    public volatile InAppBillingService service;

    public OooOO0_2(InAppBillingService service) {
        this.service = service;
    }

    /** Ends the connection. */
    public void OooO00o() {
        service = null;
    }
}
