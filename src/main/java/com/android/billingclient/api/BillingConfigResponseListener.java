/*
 * Callback contract; the result tells whether the country info was fetched before the info is
 * read.
 */
package com.android.billingclient.api;

import app.billing.CountryCodeInfo;

/**
 * Gets the billing config (the user's country), null when there is none.
 */
public interface BillingConfigResponseListener {
    void onBillingConfigResponse(BillingResult billingResult, CountryCodeInfo billingConfig);
}
