package com.android.billingclient.api;

/**
 * Marks the types of the external-offer API.
 */
public @interface zzg {
}
