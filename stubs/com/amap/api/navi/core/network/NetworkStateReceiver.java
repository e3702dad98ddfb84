/* Stand-in for the navigation network layer's connectivity receiver: the core stand-in keeps no
   pending requests, so a change of network has nothing to resume. */
package com.amap.api.navi.core.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NetworkStateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
