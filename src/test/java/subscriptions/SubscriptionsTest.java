/*
 * Tests the Subscriptions factories and the composite, updatable and replaceable holders by
 * counting how often unsubscribe actions run on the shared calls counter. counting makes a
 * subscription whose action increments calls, and failing makes one whose action throws. Each test
 * can then tally exactly which parts were unsubscribed.
 */
package subscriptions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

import rx.Subscription;
import rx.exceptions.CompositeException;

public class SubscriptionsTest {
    private final AtomicInteger calls = new AtomicInteger();

    private Subscription counting() {
        return Subscriptions.create(calls::incrementAndGet);
    }

    private static Subscription failing(String message) {
        return Subscriptions.create(() -> {
            throw new IllegalStateException(message);
        });
    }

    @Test
    public void actionRunsOnceOnUnsubscribe() {
        Subscription subscription = counting();
        assertFalse(subscription.isUnsubscribed());
        subscription.unsubscribe();
        // The second unsubscribe does nothing, so the action has run only once.
        subscription.unsubscribe();
        assertTrue(subscription.isUnsubscribed());
        assertEquals(1, calls.get());
    }

    @Test
    public void compositeUnsubscribesItsPartsAndLaterArrivals() {
        CompositeSubscription composite = Subscriptions.composite(counting());
        composite.addAll(counting(), Subscriptions.empty());
        Subscription removed = counting();
        composite.add(removed);
        // Removing a part unsubscribes it, and that is the only call counted so far; the other
        // parts are untouched.
        composite.remove(removed);
        assertEquals(1, calls.get());

        composite.clear();
        // clear unsubscribes the two counting parts, the empty one adding nothing, taking calls
        // from 1 to 3, and leaves the composite open for new parts.
        assertEquals(3, calls.get());
        assertFalse(composite.hasSubscriptions());
        composite.add(counting());
        // Only the part added after clear is left, so calls goes from 3 to 4.
        composite.unsubscribe();
        assertEquals(4, calls.get());
        Subscription late = counting();
        // An unsubscribed composite unsubscribes any part added later at once, taking calls from 4
        // to 5.
        composite.add(late);
        assertTrue(late.isUnsubscribed());
        assertEquals(5, calls.get());
    }

    @Test
    public void compositeGathersTheErrorsOfItsParts() {
        CompositeSubscription composite = new CompositeSubscription(failing("one"), counting(), failing("two"));
        CompositeException error = assertThrows(CompositeException.class, composite::unsubscribe);
        // Both failures are gathered into one CompositeException instead of the first one ending
        // the loop.
        assertEquals(2, error.getExceptions().size());
        // The parts after a failing one are still unsubscribed.
        assertEquals(1, calls.get());
        assertTrue(composite.isUnsubscribed());
        // A single error is rethrown as it is.
        assertThrows(IllegalStateException.class, new CompositeSubscription(failing("three"))::unsubscribe);
    }

    @Test
    public void updateUnsubscribesTheOldOneAndReplaceKeepsIt() {
        Subscription first = counting();
        Subscription second = counting();
        UpdatableSubscription updatable = new UpdatableSubscription();
        updatable.setSubscription(first);
        // Setting a new subscription unsubscribes the previous one, while the replaceable holder
        // below swaps without unsubscribing.
        updatable.setSubscription(second);
        assertTrue(first.isUnsubscribed());
        assertSame(second, updatable.getSubscription());

        Subscription kept = counting();
        ReplaceableSubscription replaceable = new ReplaceableSubscription();
        replaceable.setSubscription(kept);
        replaceable.setSubscription(counting());
        assertFalse(kept.isUnsubscribed());
        replaceable.unsubscribe();
        updatable.unsubscribe();
        // first was unsubscribed when it was replaced, and each holder's unsubscribe reaches only
        // its current part, giving three calls in all; kept is never unsubscribed.
        assertEquals(3, calls.get());
        // A null subscription is refused with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> updatable.setSubscription(null));
    }

    @Test
    public void futureIsCancelledOnUnsubscribe() {
        CompletableFuture<Void> future = new CompletableFuture<>();
        Subscription subscription = Subscriptions.from(future);
        subscription.unsubscribe();
        // Unsubscribing cancels the wrapped future.
        assertTrue(future.isCancelled());
        assertTrue(subscription.isUnsubscribed());
    }
}
