package com.android.billingclient.api;

/**
 * Marks the types of the billing-config API.
 */
public @interface zzh {
}
