/*
 * Static factories for common Subscription kinds: one backed by an action, a bare boolean one, a
 * composite, a Future wrapper and a shared empty instance.
 */
package subscriptions;

import java.util.concurrent.Future;

import rx.Subscription;
import rx.functions.Action0;

public final class Subscriptions {
    /**
     * A single shared instance serves every empty() call, since it carries no state.
     */
    public static final EmptySubscription EMPTY = new EmptySubscription();

    public Subscriptions() {
        // Throwing here means the class is used only through its static members.
        throw new IllegalStateException("No instances!");
    }

    public static final class EmptySubscription implements Subscription {
        @Override
        public boolean isUnsubscribed() {
            // It always reports unsubscribed, so code that checks it treats it as already
            // finished.
            return true;
        }

        @Override
        public void unsubscribe() {
        }
    }

    public static Subscription create(Action0 action0) {
        return BooleanSubscription.createFrom(action0);
    }

    public static Subscription booleanSubscription() {
        return BooleanSubscription.create();
    }

    public static CompositeSubscription composite(Subscription... subscriptionArr) {
        return new CompositeSubscription(subscriptionArr);
    }

    public static Subscription from(Future<?> future) {
        return new FutureSubscription(future);
    }

    public static Subscription empty() {
        return EMPTY;
    }

    public static final class FutureSubscription implements Subscription {
        public final Future<?> future;

        public FutureSubscription(Future<?> future) {
            this.future = future;
        }

        @Override
        public boolean isUnsubscribed() {
            return this.future.isCancelled();
        }

        @Override
        public void unsubscribe() {
            // cancel(true) also interrupts the running task. isUnsubscribed follows the future's
            // cancelled state, so a future that completed normally never reads as unsubscribed.
            this.future.cancel(true);
        }
    }
}
