package com.google.android.gms.common.api;

/**
 * Status codes shared by every service. Not final: services add their own codes in subclasses.
 */
public class CommonStatusCodes {
    public static final int SUCCESS = 0;
    /**
     * The user can fix the failure through the status's resolution intent.
     */
    public static final int RESOLUTION_REQUIRED = 6;
}
