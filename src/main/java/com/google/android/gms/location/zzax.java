package com.google.android.gms.location;

/**
 * The device-orientation listener interface of the location service.
 */
public interface zzax {
}
