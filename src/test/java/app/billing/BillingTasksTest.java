/*
 * Drives a BillingClient under Robolectric and records every callback in a queue. Each check looks
 * at the response code, the value delivered with it and, where needed, the name of the callback
 * thread. The tests cover the answers for a user with no purchases, the disconnected state after
 * endConnection, and the timeout fallback when the billing service is held. Answers are consumed
 * in arrival order, each with a five-second wait.
 */
package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.os.ResultReceiver;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.vending.billing.InAppBillingService;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BillingTasksTest {
    private BillingClient client;
    /**
     * Latch returned by InAppBillingService.hold; only the timeout test sets it, so release can
     * open it.
     */
    private CountDownLatch held;
    /** Each listener answer: the response code, then what came with it, then the thread's name. */
    private final BlockingQueue<List<Object>> answers = new LinkedBlockingQueue<>();

    @Before
    public void setUp() {
        client = new BillingClient(RuntimeEnvironment.getApplication());
    }

    @After
    public void release() {
        // Opens the latch even when the test failed, so held service calls do not stay blocked
        // afterwards.
        if (held != null) {
            held.countDown();
        }
    }

    private void answer(BillingResult result, Object with) {
        answers.add(Arrays.asList(result.getResponseCode(), with, Thread.currentThread().getName()));
    }

    private List<Object> next() throws InterruptedException {
        // Waits up to five seconds because callbacks arrive from other threads; a missing answer
        // then fails with "no answer" instead of hanging.
        List<Object> next = answers.poll(5, TimeUnit.SECONDS);
        assertTrue("no answer", next != null);
        return next;
    }

    /** Asserts the next answer's code and what came with it. */
    private void expect(int code, Object with) throws InterruptedException {
        List<Object> next = next();
        assertEquals(code, next.get(0));
        assertEquals(with, next.get(1));
    }

    @Test
    public void purchasesAndHistoryAreEmptyForAnUnpaidUser() throws Exception {
        client.queryPurchasesAsync(ProductTypeParams.newBuilder().setProductType("inapp").build(), this::answer);
        // Code 0, BillingResponseCode.OK, with an empty purchase list.
        expect(0, Collections.emptyList());
        client.queryPurchaseHistoryAsync(ProductTypeRequest.newBuilder().setProductType("subs").build(), this::answer);
        expect(0, Collections.emptyList());
    }

    @Test
    public void acknowledgeAndConsumeAnswerItemNotOwned() throws Exception {
        client.acknowledgePurchase(AcknowledgeParams.newBuilder().setToken("t1").build(), r -> answer(r, null));
        // ITEM_NOT_OWNED (8) for both; consume also echoes back the token it was given.
        expect(8, null);
        client.consumeAsync(ConsumeParams.newBuilder().setToken("t2").build(), this::answer);
        expect(8, "t2");
    }

    @Test
    public void productAndSkuDetailsAreEmpty() throws Exception {
        client.queryProductDetailsAsync(new QueryProductDetailsParams("inapp", Arrays.asList("a", "b")), this::answer);
        expect(0, Collections.emptyList());
        client.querySkuDetailsAsync("inapp", Collections.singletonList("a"), this::answer);
        expect(0, Collections.emptyList());
    }

    @Test
    public void productParamsValidatorRejectsNull() {
        // A null params object must be rejected with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> new ProductParamsValidator().accept(null));
    }

    @Test
    public void billingConfigAlternativeBillingAndExternalOffersAreUnavailable() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Runnable> starts = Arrays.asList(
                () -> client.getBillingConfigAsync(EmptyParams.newBuilder().build(), this::answer),
                () -> client.isAlternativeBillingOnlyAvailableAsync(r -> answer(r, null)),
                () -> client.showAlternativeBillingOnlyInformationDialog(activity, r -> answer(r, null)),
                () -> client.createAlternativeBillingOnlyReportingDetailsAsync(this::answer),
                () -> client.isExternalOfferAvailableAsync(r -> answer(r, null)),
                () -> client.showExternalOfferInformationDialog(activity, r -> answer(r, null)),
                () -> client.createExternalOfferReportingDetailsAsync(this::answer));
        // Each call is checked before the next one starts, so every one must answer
        // BILLING_UNAVAILABLE (3) with nothing attached.
        for (Runnable start : starts) {
            start.run();
            expect(3, null);
        }
        // This receiver adds only two elements, the code and the bundle, with no thread name;
        // expect reads just the first two.
        client.showInAppMessages(activity, new Bundle(), new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                answers.add(Arrays.asList(resultCode, resultData));
            }
        });
        expect(3, null);
    }

    @Test
    public void tasksRunOnNamedThreadsAndEndConnectionDisconnects() throws Exception {
        client.isExternalOfferAvailableAsync(r -> answer(r, null));
        // The callback thread's name must be the library prefix with a numeric suffix, for example
        // PlayBillingLibrary-1.
        assertTrue(((String) next().get(2)).matches("PlayBillingLibrary-\\d+"));

        client.endConnection();
        // No list comes from a disconnected service: purchases fall back to an empty one.
        client.queryPurchasesAsync(ProductTypeParams.newBuilder().setProductType("inapp").build(), this::answer);
        expect(-1, Collections.emptyList());
        client.queryPurchaseHistoryAsync(ProductTypeRequest.newBuilder().setProductType("inapp").build(), this::answer);
        // Unlike purchases, history delivers null when disconnected; both carry
        // SERVICE_DISCONNECTED (-1).
        expect(-1, null);
        client.isAlternativeBillingOnlyAvailableAsync(r -> answer(r, null));
        expect(-1, null);
    }

    @Test
    public void stuckCallsGetTheFallbackAnswer() throws Exception {
        // From here on, the service calls do not answer until held is counted down, and the
        // assertions below depend on that.
        held = InAppBillingService.hold();
        client.consumeAsync(ConsumeParams.newBuilder().setToken("t3").build(), this::answer);
        client.queryProductDetailsAsync(new QueryProductDetailsParams("inapp", Collections.singletonList("a")), this::answer);
        client.querySkuDetailsAsync("inapp", Collections.singletonList("a"), this::answer);
        // One millisecond short of the timeout, nothing has answered yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(BillingClient.TIMEOUT_MILLIS - 1));
        assertTrue(answers.isEmpty());

        // The last millisecond fires all three timeouts in the order the calls were made: consume
        // with its token, product details with an empty list and SKU details with null, all
        // SERVICE_UNAVAILABLE (2).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        expect(2, "t3");
        expect(2, Collections.emptyList());
        expect(2, null);
        held.countDown();
        // Releasing the held calls afterwards must not deliver second answers, because each
        // callback fires only once.
        assertNull(answers.poll(200, TimeUnit.MILLISECONDS));
    }
}
