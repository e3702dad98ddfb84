/* Stand-in for androidx.core's ContextCompat (an AAR): the colour lookup on the framework's Context. */
package androidx.core.content;

import android.content.Context;

public final class ContextCompat {
    private ContextCompat() {
    }

    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }
}
