/* Stand-in for the EPermission SDK's RequestListener: asks from the SDK's activity and takes its result. */
package com.mobile2345.epermission.callback;

import android.app.Activity;

public interface RequestListener {
    void requestPermission(Activity activity);

    void dispatchResult(String[] permissions, int[] grantResults);
}
