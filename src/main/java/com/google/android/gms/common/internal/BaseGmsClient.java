/*
 * Abstract Api.Client whose subclasses return the bound service's interface, typed T, from
 * getService, which is marked non-null.
 */
package com.google.android.gms.common.internal;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Api;

/**
 * A client bound to a service, which hands out the service's interface.
 */
public abstract class BaseGmsClient<T> implements Api.Client {
    @NonNull
    public abstract T getService();
}
