/*
 * Wraps the billing service behind a connection that can end. Each request reads the connection's
 * service once. When that service is null, the request is answered locally with
 * SERVICE_DISCONNECTED and never reaches the service. isFeatureAvailable delivers its code through
 * a ResponseForwarder, while ask returns a Bundle that result turns into a BillingResult.
 */
package com.android.billingclient.api;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import app.billing.ResponseForwarder;

import com.android.vending.billing.InAppBillingService;
import com.google.android.gms.internal.play_billing.ResponseCodeCompleter;

import java.util.function.Function;

/**
 * The billing client's side of the service: the app's package, the connection to the Play
 * Store's billing service, and the calls that answer SERVICE_DISCONNECTED once it has ended.
 */
public class BillingClientBase {
    // Response codes of the billing library's docs.
    public static final int SERVICE_DISCONNECTED = -1;
    public static final int OK = 0;
    public static final int SERVICE_UNAVAILABLE = 2;

    /**
     * Taken from the context once, at construction; every service call names this package.
     */
    public final String packageName;
    /**
     * Starts connected; after connection.end() its service is null and every request below takes
     * its disconnected branch.
     */
    public final BillingServiceConnection connection = new BillingServiceConnection(new InAppBillingService());

    public BillingClientBase(@NonNull Context context) {
        packageName = context.getPackageName();
    }

    /**
     * Asks the service whether a feature is available; its code reaches the completer through a
     * callback, which is returned.
     */
    public Object isFeatureAvailable(int feature, ResponseCodeCompleter completer) {
        ResponseForwarder callback = new ResponseForwarder(completer);
        // Read into a local once, so an end() on another thread between the null check and the
        // call cannot null it mid-request.
        InAppBillingService service = connection.service;
        if (service == null) {
            callback.zza(SERVICE_DISCONNECTED);
        } else {
            service.isFeatureAvailable(packageName, feature, callback);
        }
        return callback;
    }

    /** Asks the service, or answers SERVICE_DISCONNECTED when the connection has ended. */
    public Bundle ask(Function<InAppBillingService, Bundle> call) {
        InAppBillingService service = connection.service;
        if (service != null) {
            return call.apply(service);
        }
        // Shaped like a service answer so callers can pass it straight to result(); e.g.
        // result(ask(c)) after end() gives code -1 with this message.
        Bundle answer = new Bundle();
        answer.putInt(InAppBillingService.RESPONSE_CODE, SERVICE_DISCONNECTED);
        answer.putString(InAppBillingService.DEBUG_MESSAGE, "Service connection is disconnected.");
        return answer;
    }

    /** The result that an answer of the service carries. */
    public static BillingResult result(Bundle answer) {
        // A missing debug message becomes the empty string, and a missing code reads as 0 through
        // Bundle.getInt's default, the value of OK.
        return BillingResults.of(answer.getInt(InAppBillingService.RESPONSE_CODE),
                answer.getString(InAppBillingService.DEBUG_MESSAGE, ""));
    }
}
