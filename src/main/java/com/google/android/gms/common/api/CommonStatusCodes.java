/*
 * Plain int constants compared against Status codes; Status.isSuccess treats SUCCESS and anything
 * below it as success.
 */
package com.google.android.gms.common.api;

/**
 * Status codes shared by every service. Not final: services add their own codes in subclasses.
 */
public class CommonStatusCodes {
    /**
     * The only success here; the other codes are all positive, so isSuccess is false for each.
     */
    public static final int SUCCESS = 0;
    /**
     * The user can fix the failure through the status's resolution intent.
     */
    public static final int RESOLUTION_REQUIRED = 6;
    /**
     * The service failed inside, e.g. it answered without a status.
     */
    public static final int INTERNAL_ERROR = 8;
    /**
     * The call failed, with no more particular code.
     */
    public static final int ERROR = 13;
}
