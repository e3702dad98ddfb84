/*
 * Holds only the requested data type as a bare int, and has no parcel code of its own.
 */
package com.google.android.gms.location;

/**
 * Asks for sleep segment updates; the service takes it with the intent it delivers them to.
 */
public final class SleepSegmentRequest {
    public final int requestedDataType;

    public SleepSegmentRequest(int requestedDataType) {
        this.requestedDataType = requestedDataType;
    }
}
