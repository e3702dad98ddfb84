/* Stand-in for androidx.fragment's FragmentManager (an AAR): finds fragments and begins transactions on the activity's framework FragmentManager. */
package androidx.fragment.app;

import android.app.Activity;

public class FragmentManager {
    private final Activity activity;

    FragmentManager(Activity activity) {
        this.activity = activity;
    }

    public Fragment findFragmentByTag(String tag) {
        return (Fragment) activity.getFragmentManager().findFragmentByTag(tag);
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(activity, activity.getFragmentManager().beginTransaction());
    }
}
