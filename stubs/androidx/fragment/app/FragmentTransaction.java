/* Stand-in for androidx.fragment's FragmentTransaction (an AAR): runs on a framework FragmentTransaction. */
package androidx.fragment.app;

import android.content.Context;

public class FragmentTransaction {
    private final Context context;
    private final android.app.FragmentTransaction transaction;

    FragmentTransaction(Context context, android.app.FragmentTransaction transaction) {
        this.context = context;
        this.transaction = transaction;
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        transaction.add(containerViewId, fragment, tag);
        return this;
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment, String tag) {
        transaction.replace(containerViewId, fragment, tag);
        return this;
    }

    public FragmentTransaction remove(Fragment fragment) {
        transaction.remove(fragment);
        return this;
    }

    /**
     * Framework fragments play animator resources only, so view animations (anim) are left out.
     */
    public FragmentTransaction setCustomAnimations(int enter, int exit) {
        // Both ids must pass, so a single anim resource drops the whole pair; androidx fragments
        // would play anim and animator resources alike.
        if (isAnimator(enter) && isAnimator(exit)) {
            transaction.setCustomAnimations(enter, exit);
        }
        return this;
    }

    private boolean isAnimator(int id) {
        return id == 0 || "animator".equals(context.getResources().getResourceTypeName(id));
    }

    public int commitAllowingStateLoss() {
        return transaction.commitAllowingStateLoss();
    }

    public void commitNowAllowingStateLoss() {
        transaction.commitNowAllowingStateLoss();
    }
}
