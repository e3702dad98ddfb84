/*
 * describeContents is final and returns 0, so no subclass can report file descriptors in its
 * contents.
 */
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcelable;

/**
 * Base of the library's parcelable data classes; none of them holds file descriptors.
 */
public abstract class AbstractSafeParcelable implements Parcelable {
    @Override
    public final int describeContents() {
        return 0;
    }
}
