/*
 * Abstract callback; subclasses receive the response code in zza.
 */
package com.google.android.gms.internal.play_billing;

/**
 * A callback through which the billing service answers a response code.
 */
public abstract class zzaw {
    public abstract void zza(int code);
}
