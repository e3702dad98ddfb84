/*
 * Holds one current subscription in a SequentialSubscription and swaps it with update, which
 * unsubscribes the subscription being replaced; ReplaceableSubscription uses replace instead.
 * Unsubscribing the holder unsubscribes whichever subscription is current, and anything set
 * afterwards is unsubscribed as well.
 */
package subscriptions;

import rx.Subscription;
import rx.internal.subscriptions.SequentialSubscription;

public final class UpdatableSubscription implements Subscription {
    public final SequentialSubscription sequential = new SequentialSubscription();

    public Subscription getSubscription() {
        return sequential.current();
    }

    public void setSubscription(Subscription subscription) {
        if (subscription != null) {
            this.sequential.update(subscription);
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
