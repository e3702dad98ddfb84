/* Stand-in for androidx.fragment's Fragment (an AAR): a framework fragment under the androidx name. */
package androidx.fragment.app;

public class Fragment extends android.app.Fragment {
}
