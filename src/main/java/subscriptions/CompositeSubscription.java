/*
 * Groups subscriptions so they can be unsubscribed together. The volatile flag gives a lock-free
 * fast path, and each change rechecks it inside synchronized(this) before touching the lazily
 * created set. Once unsubscribed, the composite stays that way, and later additions are
 * unsubscribed on arrival. Removed or cleared entries are unsubscribed outside the lock, so their
 * callbacks never run while the monitor is held.
 */
package subscriptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.Subscription;
import rx.exceptions.Exceptions;

public final class CompositeSubscription implements Subscription {
    public volatile boolean unsubscribed;
    public Set<Subscription> subscriptions;

    public CompositeSubscription() {
    }

    // Unsubscribes every entry and rethrows the collected errors, if any.
    public static void unsubscribeAll(Collection<Subscription> collection) {
        if (collection == null) {
            return;
        }
        // Errors are gathered instead of thrown, so every entry still gets its unsubscribe. The
        // list is created only on the first failure, and a null collection does nothing.
        List<Throwable> errors = null;
        for (Subscription subscription : collection) {
            try {
                subscription.unsubscribe();
            } catch (Throwable th) {
                if (errors == null) {
                    errors = new ArrayList<>();
                }
                errors.add(th);
            }
        }
        Exceptions.throwIfAny(errors);
    }

    public void add(Subscription subscription) {
        // A subscription that has already finished is never stored.
        if (subscription.isUnsubscribed()) {
            return;
        }
        if (!this.unsubscribed) {
            synchronized (this) {
                // Rechecked under the lock, because unsubscribe may have run between the unlocked
                // read and taking the monitor.
                if (!this.unsubscribed) {
                    if (this.subscriptions == null) {
                        this.subscriptions = new HashSet<>(4);
                    }
                    this.subscriptions.add(subscription);
                    return;
                }
            }
        }
        // Reached only when the composite is already unsubscribed, so the newcomer is shut down at
        // once instead of being held.
        subscription.unsubscribe();
    }

    public void addAll(Subscription... subscriptionArr) {
        if (!this.unsubscribed) {
            synchronized (this) {
                if (!this.unsubscribed) {
                    if (this.subscriptions == null) {
                        // The set is sized for the incoming array. Entries that are already
                        // unsubscribed are filtered out in the loop.
                        this.subscriptions = new HashSet<>(subscriptionArr.length);
                    }
                    for (Subscription subscription : subscriptionArr) {
                        if (!subscription.isUnsubscribed()) {
                            this.subscriptions.add(subscription);
                        }
                    }
                    return;
                }
            }
        }
        // The composite is already unsubscribed, so every argument gets unsubscribe, including
        // ones that have already finished.
        for (Subscription subscription : subscriptionArr) {
            subscription.unsubscribe();
        }
    }

    public void clear() {
        Set<Subscription> set;
        if (this.unsubscribed) {
            return;
        }
        synchronized (this) {
            if (this.unsubscribed || (set = this.subscriptions) == null) {
                return;
            }
            // Unlike unsubscribe, clear leaves the flag false, so the composite still accepts new
            // subscriptions afterwards.
            this.subscriptions = null;
        }
        unsubscribeAll(set);
    }

    public boolean hasSubscriptions() {
        boolean has = false;
        if (this.unsubscribed) {
            return false;
        }
        synchronized (this) {
            if (!this.unsubscribed) {
                Set<Subscription> set = this.subscriptions;
                if (set != null && !set.isEmpty()) {
                    has = true;
                }
            }
        }
        return has;
    }

    public void remove(Subscription subscription) {
        boolean remove;
        if (this.unsubscribed) {
            return;
        }
        synchronized (this) {
            if (!this.unsubscribed && this.subscriptions != null) {
                // Only a subscription that was actually in the set is unsubscribed; removing an
                // unknown one has no effect.
                remove = this.subscriptions.remove(subscription);
            } else {
                return;
            }
        }
        if (remove) {
            subscription.unsubscribe();
        }
    }

    @Override
    public boolean isUnsubscribed() {
        return this.unsubscribed;
    }

    @Override
    public void unsubscribe() {
        if (this.unsubscribed) {
            return;
        }
        Set<Subscription> set;
        synchronized (this) {
            if (this.unsubscribed) {
                return;
            }
            // The flag is set and the set detached in one locked step, so a concurrent add sees
            // the flag and unsubscribes its own argument.
            this.unsubscribed = true;
            set = this.subscriptions;
            this.subscriptions = null;
        }
        unsubscribeAll(set);
    }

    public CompositeSubscription(Subscription... subscriptionArr) {
        // The HashSet drops duplicates from the array. Unlike add, this constructor keeps entries
        // that are already unsubscribed.
        this.subscriptions = new HashSet<>(Arrays.asList(subscriptionArr));
    }
}
