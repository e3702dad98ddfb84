package com.android.billingclient.api;

/**
 * Marks the types of the alternative-billing-only API.
 */
public @interface zzf {
}
