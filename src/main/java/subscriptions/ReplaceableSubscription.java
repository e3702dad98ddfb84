/*
 * Holds one current subscription in a SequentialSubscription and swaps it with replace, which
 * leaves the previous subscription running; UpdatableSubscription uses update instead.
 * Unsubscribing the holder unsubscribes the current subscription, and anything set afterwards is
 * unsubscribed as well.
 */
package subscriptions;

import rx.Subscription;
import rx.internal.subscriptions.SequentialSubscription;

public final class ReplaceableSubscription implements Subscription {
    public final SequentialSubscription sequential = new SequentialSubscription();

    public Subscription getSubscription() {
        return sequential.current();
    }

    public void setSubscription(Subscription subscription) {
        if (subscription != null) {
            this.sequential.replace(subscription);
            return;
        }
        // Null is rejected before it reaches the sequential holder.
        throw new IllegalArgumentException("Subscription can not be null");
    }

    @Override
    public boolean isUnsubscribed() {
        return sequential.isUnsubscribed();
    }

    @Override
    public void unsubscribe() {
        sequential.unsubscribe();
    }
}
