/*
 * A subscription that runs an optional Action0 once, on the first unsubscribe. The AtomicReference
 * holds the pending action and is then swapped for the UNSUBSCRIBED sentinel. The sentinel both
 * marks the state and keeps the action from running twice.
 */
package subscriptions;

import java.util.concurrent.atomic.AtomicReference;

import rx.Subscription;
import rx.functions.Action0;

public final class BooleanSubscription implements Subscription {
    public final AtomicReference<Action0> action;
    // Sentinel stored once the subscription has been unsubscribed.
    public static final Action0 UNSUBSCRIBED = new Action0() {
        @Override
        public void call() {
        }
    };

    public BooleanSubscription() {
        this.action = new AtomicReference<>();
    }

    public static BooleanSubscription create() {
        return new BooleanSubscription();
    }

    public static BooleanSubscription createFrom(Action0 action0) {
        return new BooleanSubscription(action0);
    }

    @Override
    public boolean isUnsubscribed() {
        return this.action.get() == UNSUBSCRIBED;
    }

    @Override
    public void unsubscribe() {
        Action0 previous;
        Action0 current = this.action.get();
        // The plain read skips the write when already unsubscribed. getAndSet then lets only one
        // thread take the old action. A null action, as from create(), sets the sentinel without
        // calling anything.
        if (current == UNSUBSCRIBED || (previous = this.action.getAndSet(UNSUBSCRIBED)) == null || previous == UNSUBSCRIBED) {
            return;
        }
        previous.call();
    }

    public BooleanSubscription(Action0 action0) {
        this.action = new AtomicReference<>(action0);
    }
}
