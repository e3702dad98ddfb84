/*
 * Every answer first goes through answer(), which waits on the shared static latch, so one hold()
 * stalls every instance and every call, and isFeatureAvailable waits before it reaches its
 * callback. A caller already waiting keeps the latch it read, so a second hold() leaves that
 * caller on the first latch.
 */
package com.android.vending.billing;

import android.app.Activity;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.google.android.gms.internal.play_billing.zzaw;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Stand-in for the Play Store's in-app billing service, the far side of the billing client. It
 * answers as for a user who has paid nothing: no purchases and no purchase history, ITEM_NOT_OWNED
 * for acknowledge and consume, no products, alternative billing and external offers unavailable
 * (BILLING_UNAVAILABLE), no billing config and no dialog to show. Only a test's own call to
 * {@link #hold()} changes it: calls then wait, as on a stuck service.
 */
public final class InAppBillingService {
    // Keys of an answer.
    public static final String RESPONSE_CODE = "RESPONSE_CODE";
    public static final String DEBUG_MESSAGE = "DEBUG_MESSAGE";
    /** JSON strings of purchases or products. */
    public static final String ITEM_LIST = "ITEM_LIST";
    /** JSON of a billing config or of an external transaction token. */
    public static final String DETAILS_JSON = "DETAILS_JSON";

    // Response codes of the billing library's docs.
    static final int OK = 0;
    static final int BILLING_UNAVAILABLE = 3;
    static final int ITEM_NOT_OWNED = 8;

    private static volatile CountDownLatch held = new CountDownLatch(0);

    /** Makes every call wait until the returned latch counts down or the caller is interrupted. */
    public static CountDownLatch hold() {
        held = new CountDownLatch(1);
        return held;
    }

    /** The purchases of a product type, asked in the given API version: none. */
    public Bundle getPurchases(int apiVersion, String packageName, String productType) {
        return items();
    }

    /** The purchase history of a product type: none. */
    public Bundle getPurchaseHistory(String packageName, String productType) {
        return items();
    }

    /** Acknowledges a purchase: the user owns nothing. */
    public Bundle acknowledgePurchase(String packageName, String purchaseToken) {
        return answer(ITEM_NOT_OWNED, "Item is not owned by the user.");
    }

    /** Consumes a purchase: the user owns nothing. */
    public Bundle consumePurchase(String packageName, String purchaseToken) {
        return answer(ITEM_NOT_OWNED, "Item is not owned by the user.");
    }

    /** The details of products or SKUs of a type: none offered. */
    public Bundle getProductDetails(String packageName, String productType, List<String> productIds) {
        return items();
    }

    /** The user's billing config: there is none. */
    public Bundle getBillingConfig(String packageName) {
        return answer(BILLING_UNAVAILABLE, "No billing config.");
    }

    /** Whether a feature is available; the code goes to the callback: unavailable. */
    public void isFeatureAvailable(String packageName, int feature, zzaw callback) {
        callback.zza(answer(BILLING_UNAVAILABLE, "").getInt(RESPONSE_CODE));
    }

    /** An external transaction token for a feature: none, the feature is unavailable. */
    public Bundle createExternalTransactionToken(String packageName, int feature) {
        return answer(BILLING_UNAVAILABLE, "Feature is unavailable.");
    }

    /**
     * Shows a feature's dialog over the activity and reports its outcome to the receiver when the
     * answer is OK: here there is nothing to show.
     */
    public Bundle showDialog(String packageName, int feature, Bundle args, Activity activity, ResultReceiver receiver) {
        return answer(BILLING_UNAVAILABLE, "Feature is unavailable.");
    }

    private static Bundle items() {
        Bundle answer = answer(OK, "");
        answer.putStringArrayList(ITEM_LIST, new ArrayList<>());
        return answer;
    }

    private static Bundle answer(int code, String message) {
        try {
            held.await();
        } catch (InterruptedException e) {
            throw new IllegalStateException("Billing service call interrupted", e);
        }
        Bundle answer = new Bundle();
        answer.putInt(RESPONSE_CODE, code);
        answer.putString(DEBUG_MESSAGE, message);
        return answer;
    }
}
