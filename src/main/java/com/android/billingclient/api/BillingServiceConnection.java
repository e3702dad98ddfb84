/*
 * Holds the one service reference that BillingClientBase reads before every call; it starts set,
 * end() clears it, and nothing sets it again.
 */
package com.android.billingclient.api;

import androidx.annotation.Nullable;

import com.android.vending.billing.InAppBillingService;

/**
 * The connection to the Play Store's billing service. end() closes it; calls after that answer
 * SERVICE_DISCONNECTED.
 */
public final class BillingServiceConnection {
    /**
     * volatile, so a clear made by end() on one thread is seen by the next read on any other
     * thread.
     */
    @Nullable
    public volatile InAppBillingService service;

    public BillingServiceConnection(InAppBillingService service) {
        this.service = service;
    }

    /** Ends the connection. */
    public void end() {
        service = null;
    }
}
