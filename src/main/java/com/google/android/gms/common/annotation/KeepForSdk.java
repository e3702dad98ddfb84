package com.google.android.gms.common.annotation;

/**
 * Marks a type that the SDK keeps under its name when the app is shrunk.
 */
public @interface KeepForSdk {
}
