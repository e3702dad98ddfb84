/*
 * Puts the Play Store's billing service behind asynchronous calls. Each public query or action
 * submits its app.billing task to one single-thread executor and posts a timeout on a main-thread
 * handler. The task then calls one of the synchronous members further down, which asks the service
 * through ask, turns the answer Bundle into a BillingResult with result, and calls the listener
 * directly. Because the executor has one thread, tasks run one at a time in the order they were
 * submitted, and endConnection waits behind everything submitted before it. Timeout fallbacks
 * arrive on the main thread; member answers arrive on the thread that runs the member.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import androidx.annotation.NonNull;

import app.billing.AcknowledgeParams;
import app.billing.AcknowledgeTask;
import app.billing.AlternativeBillingAvailabilityTask;
import app.billing.ClientBundleTask;
import app.billing.ConfigResponseTask;
import app.billing.ConsumeCallback;
import app.billing.ConsumeParams;
import app.billing.ConsumeTask;
import app.billing.CountryCodeInfo;
import app.billing.EmptyParams;
import app.billing.EndConnectionTask;
import app.billing.ExternalOfferAvailabilityTask;
import app.billing.ExternalOfferInformationTask;
import app.billing.ExternalOfferReportingTask;
import app.billing.ExternalTransactionDetails;
import app.billing.ExternalTransactionInfo;
import app.billing.InformationDialogTask;
import app.billing.PlayBillingThreadFactory;
import app.billing.ProductDetailsConsumer;
import app.billing.ProductDetailsTask;
import app.billing.ProductTypeParams;
import app.billing.ProductTypeRequest;
import app.billing.PurchaseHistoryResult;
import app.billing.PurchaseHistoryTask;
import app.billing.PurchasesResultHolder;
import app.billing.QueryPurchasesTask;
import app.billing.ReportingDetailsTask;
import app.billing.ResponseResult;
import app.billing.ServiceRequest;
import app.billing.SkuDetailsConsumer;
import app.billing.SkuDetailsResult;
import app.billing.SkuDetailsTask;
import app.billing.TimeoutRunnable;

import com.android.vending.billing.InAppBillingService;
import com.google.android.gms.internal.play_billing.ResponseCodeCompleter;
import com.google.android.gms.internal.play_billing.zzco;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.function.Consumer;

/**
 * The billing client. Each public start runs its worker task (app.billing) on a
 * "PlayBillingLibrary-N" thread; a task still running after TIMEOUT_MILLIS is cancelled and its
 * listener gets the task's fallback answer, SERVICE_UNAVAILABLE. The tasks call back into the
 * members below them, which ask the Play Store's billing service and map its answers.
 */
public class BillingClient extends BillingClientBase {
    // The features that the service is asked about.
    public static final int ALTERNATIVE_BILLING_ONLY = 1;
    /**
     * These same codes go to the service as the feature argument of createExternalTransactionToken
     * and showDialog, and to ServiceRequest in availability.
     */
    public static final int EXTERNAL_OFFER = 2;
    public static final int IN_APP_MESSAGES = 3;
    /** How long a task may run before its listener gets the fallback answer. */
    public static final long TIMEOUT_MILLIS = 30_000L;

    /**
     * The one worker thread, created through PlayBillingThreadFactory, is shared by every task and
     * by endConnection, so a slow task delays every later one.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor(new PlayBillingThreadFactory(this));
    /**
     * Bound to the main looper, so timeout fallbacks run on the main thread whatever thread called
     * the public method.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public BillingClient(@NonNull Context context) {
        super(context);
    }

    public void queryPurchasesAsync(@NonNull ProductTypeParams params, @NonNull PurchasesResponseListener listener) {
        // On timeout the listener gets the timeout result together with whatever zzco.zzl()
        // returns as the purchase list.
        run(new QueryPurchasesTask(this, params.getProductType(), listener),
                result -> listener.onQueryPurchasesResponse(result, zzco.zzl()));
    }

    public void queryPurchaseHistoryAsync(@NonNull ProductTypeRequest params,
            @NonNull PurchaseHistoryResponseListener listener) {
        // On timeout the history list is null, so listeners must handle null as well as an empty
        // list.
        run(new PurchaseHistoryTask(this, params.getProductType(), listener),
                result -> listener.onPurchaseHistoryResponse(result, null));
    }

    public void acknowledgePurchase(@NonNull AcknowledgeParams params,
            @NonNull AcknowledgePurchaseResponseListener listener) {
        run(new AcknowledgeTask(this, listener, params), listener::onAcknowledgePurchaseResponse);
    }

    public void consumeAsync(@NonNull ConsumeParams params, @NonNull ConsumeResponseListener listener) {
        // The fallback goes through ConsumeCallback, which is given the params as well as the
        // listener.
        run(new ConsumeTask(this, params, listener), new ConsumeCallback(listener, params));
    }

    public void queryProductDetailsAsync(@NonNull QueryProductDetailsParams params,
            @NonNull ProductDetailsResponseListener listener) {
        run(new ProductDetailsTask(this, params, listener), new ProductDetailsConsumer(listener));
    }

    public void querySkuDetailsAsync(@NonNull String skuType, @NonNull List<String> skus,
            @NonNull SkuDetailsResponseListener listener) {
        // The task gets null as its fourth argument, which querySkuDetails receives as its unused
        // third parameter.
        run(new SkuDetailsTask(this, skuType, skus, null, listener), new SkuDetailsConsumer(listener));
    }

    public void getBillingConfigAsync(@NonNull EmptyParams params, @NonNull BillingConfigResponseListener listener) {
        // The config is null both on timeout and on the normal path when the service's answer has
        // no DETAILS_JSON.
        run(new ConfigResponseTask(this, listener), result -> listener.onBillingConfigResponse(result, null));
    }

    public void isAlternativeBillingOnlyAvailableAsync(@NonNull AlternativeBillingOnlyAvailabilityListener listener) {
        run(new AlternativeBillingAvailabilityTask(this, listener),
                listener::onAlternativeBillingOnlyAvailabilityResponse);
    }

    public void showAlternativeBillingOnlyInformationDialog(@NonNull Activity activity,
            @NonNull AlternativeBillingOnlyInformationDialogListener listener) {
        // answerTo wraps the same listener method as the fallback, so the dialog's later outcome
        // and a timeout both reach this one listener.
        run(new InformationDialogTask(this, listener, activity,
                        answerTo(listener::onAlternativeBillingOnlyInformationDialogResponse)),
                listener::onAlternativeBillingOnlyInformationDialogResponse);
    }

    public void createAlternativeBillingOnlyReportingDetailsAsync(
            @NonNull AlternativeBillingOnlyReportingDetailsListener listener) {
        // A timeout and an answer without DETAILS_JSON both give a null token.
        run(new ReportingDetailsTask(this, listener),
                result -> listener.onAlternativeBillingOnlyTokenResponse(result, null));
    }

    public void isExternalOfferAvailableAsync(@NonNull ExternalOfferAvailabilityListener listener) {
        run(new ExternalOfferAvailabilityTask(this, listener), listener::onExternalOfferAvailabilityResponse);
    }

    public void showExternalOfferInformationDialog(@NonNull Activity activity,
            @NonNull ExternalOfferInformationDialogListener listener) {
        run(new ExternalOfferInformationTask(this, listener, activity,
                        answerTo(listener::onExternalOfferInformationDialogResponse)),
                listener::onExternalOfferInformationDialogResponse);
    }

    public void createExternalOfferReportingDetailsAsync(@NonNull ExternalOfferReportingDetailsListener listener) {
        run(new ExternalOfferReportingTask(this, listener),
                result -> listener.onExternalOfferReportingDetailsResponse(result, null));
    }

    /** Shows the in-app messages that the params ask for; the receiver gets the response code. */
    public void showInAppMessages(@NonNull Activity activity, @NonNull Bundle params, @NonNull ResultReceiver receiver) {
        // On timeout the receiver gets SERVICE_UNAVAILABLE as its result code and no data.
        run(new ClientBundleTask(this, params, activity, receiver),
                result -> receiver.send(result.getResponseCode(), null));
    }

    /** Ends the connection to the billing service; later calls answer SERVICE_DISCONNECTED. */
    public void endConnection() {
        // Submitted without a timeout, this runs only after every task already queued on the
        // single thread.
        executor.submit(new EndConnectionTask(connection));
    }

    /** Runs a task on the billing thread; past the timeout it is cancelled and the fallback answers. */
    private void run(Callable<?> task, Consumer<BillingResult> fallback) {
        Future<?> future = executor.submit(task);
        // The delay starts at submission, not when the task starts, so time spent waiting in the
        // queue counts: a task queued behind one that runs 20 s has only about 10 s left before
        // TIMEOUT_MILLIS passes.
        handler.postDelayed(new TimeoutRunnable(future, () -> fallback.accept(
                BillingResults.of(SERVICE_UNAVAILABLE, "Timeout communicating with service."))), TIMEOUT_MILLIS);
    }

    /** A receiver that hands a dialog's outcome to its listener. */
    private static ResultReceiver answerTo(Consumer<BillingResult> listener) {
        // With a null Handler, onReceiveResult runs on whichever thread delivers the result rather
        // than on a chosen looper.
        return new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                // A missing bundle and a missing DEBUG_MESSAGE key both give an empty debug
                // message, never null.
                listener.accept(BillingResults.of(resultCode, resultData == null ? ""
                        : resultData.getString(InAppBillingService.DEBUG_MESSAGE, "")));
            }
        };
    }

    /** The purchases of a product type, asked in the given service API version. */
    public static PurchasesResultHolder queryPurchases(BillingClient client, String productType, int apiVersion) {
        // Static, with the client passed in, so the calling task chooses the API version; the
        // ITEM_LIST strings are passed on unparsed, and are null when the key is absent.
        Bundle answer = client.ask(service -> service.getPurchases(apiVersion, client.packageName, productType));
        return new PurchasesResultHolder(result(answer), answer.getStringArrayList(InAppBillingService.ITEM_LIST));
    }

    /** The purchase history of a product type. */
    public static PurchaseHistoryResult queryPurchaseHistory(BillingClient client, String productType) {
        Bundle answer = client.ask(service -> service.getPurchaseHistory(client.packageName, productType));
        return new PurchaseHistoryResult(result(answer), answer.getStringArrayList(InAppBillingService.ITEM_LIST));
    }

    public void acknowledge(AcknowledgePurchaseResponseListener listener, AcknowledgeParams params) {
        // Blocks on the calling thread and reports through the listener instead of returning a
        // value.
        listener.onAcknowledgePurchaseResponse(
                result(ask(service -> service.acknowledgePurchase(packageName, params.getToken()))));
    }

    public void consume(ConsumeParams params, ConsumeResponseListener listener) {
        // The listener gets the consumed purchase's token along with the result.
        listener.onConsumeResponse(result(ask(service -> service.consumePurchase(packageName, params.getToken()))),
                params.getToken());
    }

    public ResponseResult queryProductDetails(QueryProductDetailsParams params) {
        Bundle answer = ask(service -> service.getProductDetails(packageName, params.productType, params.productIds));
        List<ProductDetails> details = new ArrayList<>();
        List<String> items = answer.getStringArrayList(InAppBillingService.ITEM_LIST);
        // A missing ITEM_LIST leaves details empty rather than null; otherwise each JSON string
        // becomes one ProductDetails, in the order the service listed them.
        if (items != null) {
            for (String json : items) {
                details.add(new ProductDetails(json));
            }
        }
        // Only the result's code and debug message go into ResponseResult, alongside the parsed
        // list.
        BillingResult result = result(answer);
        return new ResponseResult(result.getResponseCode(), result.getDebugMessage(), details);
    }

    /** The details of SKUs of a type; the third argument is not used. */
    public SkuDetailsResult querySkuDetails(String skuType, List skus, String unused) {
        // The same getProductDetails call as queryProductDetails, with skuType as the product
        // type, but here the ITEM_LIST strings are passed on unparsed and are null when absent.
        Bundle answer = ask(service -> service.getProductDetails(packageName, skuType, skus));
        BillingResult result = result(answer);
        return new SkuDetailsResult(result.getResponseCode(), result.getDebugMessage(),
                answer.getStringArrayList(InAppBillingService.ITEM_LIST));
    }

    public void getBillingConfig(BillingConfigResponseListener listener) throws JSONException {
        Bundle answer = ask(service -> service.getBillingConfig(packageName));
        String json = answer.getString(InAppBillingService.DETAILS_JSON);
        // A JSONException from CountryCodeInfo is thrown out before the listener is called, so the
        // listener hears nothing in that case.
        listener.onBillingConfigResponse(result(answer), json == null ? null : new CountryCodeInfo(json));
    }

    public void isAlternativeBillingOnlyAvailable(AlternativeBillingOnlyAvailabilityListener listener)
            throws Exception {
        // The listener hears only the response code that availability waits for, with an empty
        // debug message.
        listener.onAlternativeBillingOnlyAvailabilityResponse(availability(ALTERNATIVE_BILLING_ONLY));
    }

    public void isExternalOfferAvailable(ExternalOfferAvailabilityListener listener) throws Exception {
        listener.onExternalOfferAvailabilityResponse(availability(EXTERNAL_OFFER));
    }

    /** Asks through a callback whether a feature is available. */
    private BillingResult availability(int feature) throws Exception {
        ResponseCodeCompleter completer = new ResponseCodeCompleter();
        // ServiceRequest delivers the feature's code into the completer, and await waits here for
        // that code before the result is built, so this call holds the billing thread until the
        // code arrives.
        new ServiceRequest(this, feature).execute(completer);
        return BillingResults.of(completer.await(), "");
    }

    public void createAlternativeBillingOnlyReportingDetails(AlternativeBillingOnlyReportingDetailsListener listener)
            throws JSONException {
        // The same token call as createExternalOfferReportingDetails; only the feature code and
        // the type the JSON becomes differ. A JSONException skips the listener.
        Bundle answer = ask(service -> service.createExternalTransactionToken(packageName, ALTERNATIVE_BILLING_ONLY));
        String json = answer.getString(InAppBillingService.DETAILS_JSON);
        listener.onAlternativeBillingOnlyTokenResponse(result(answer),
                json == null ? null : new ExternalTransactionInfo(json));
    }

    public void createExternalOfferReportingDetails(ExternalOfferReportingDetailsListener listener)
            throws JSONException {
        Bundle answer = ask(service -> service.createExternalTransactionToken(packageName, EXTERNAL_OFFER));
        String json = answer.getString(InAppBillingService.DETAILS_JSON);
        listener.onExternalOfferReportingDetailsResponse(result(answer),
                json == null ? null : new ExternalTransactionDetails(json));
    }

    /** Asks the service to show a dialog; the listener hears at once when it cannot. */
    public void showAlternativeBillingOnlyDialog(AlternativeBillingOnlyInformationDialogListener listener,
            Activity activity, ResultReceiver receiver) {
        BillingResult result = showDialog(ALTERNATIVE_BILLING_ONLY, null, activity, receiver);
        // On OK the listener is not called here; the outcome comes later through the receiver,
        // which answerTo tied to this same listener.
        if (result.getResponseCode() != OK) {
            listener.onAlternativeBillingOnlyInformationDialogResponse(result);
        }
    }

    public void showExternalOfferDialog(ExternalOfferInformationDialogListener listener, Activity activity,
            ResultReceiver receiver) {
        // The same rule as above: only a failure to show the dialog is reported directly.
        BillingResult result = showDialog(EXTERNAL_OFFER, null, activity, receiver);
        if (result.getResponseCode() != OK) {
            listener.onExternalOfferInformationDialogResponse(result);
        }
    }

    /** Asks the service to show in-app messages; the receiver hears at once when it cannot. */
    public void showInAppMessagesDialog(Bundle params, Activity activity, ResultReceiver receiver) {
        BillingResult result = showDialog(IN_APP_MESSAGES, params, activity, receiver);
        // A failure goes to the caller's own receiver as a code with no data, the same channel
        // through which a shown dialog reports its outcome.
        if (result.getResponseCode() != OK) {
            receiver.send(result.getResponseCode(), null);
        }
    }

    /** The service shows the dialog and reports its outcome to the receiver when it answers OK. */
    private BillingResult showDialog(int feature, Bundle args, Activity activity, ResultReceiver receiver) {
        // args is null for the two information dialogs and the caller's params for in-app
        // messages; the service gets the activity and the receiver directly.
        return result(ask(service -> service.showDialog(packageName, feature, args, activity, receiver)));
    }
}
