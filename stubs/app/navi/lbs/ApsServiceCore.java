/* Stand-in for the location service's core, which answers bound clients. It answers from
   android.location: a client message with a replyTo gets back the same "what" with the newest
   last known fix (GPS or network) as "location" in its data; message 11 stops it. The intent's
   extra "selfStartService" (default true) is its self-start option. */
package app.navi.lbs;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

public final class ApsServiceCore {
    public long createStamp;
    public long createTick;
    public final Option option = new Option();
    private final Context context;
    private final Handler handler;
    private LocationManager manager;

    /** The service's options as the binding intent gave them. */
    public static final class Option {
        private boolean selfStartServiceEnable = true;

        public boolean isSelfStartServiceEnable() {
            return selfStartServiceEnable;
        }
    }

    public ApsServiceCore(Context context) {
        this.context = context;
        this.handler = new Handler(Looper.getMainLooper(), this::handle);
    }

    /** Nothing process-wide to prepare here. */
    public static void initStatic() {
    }

    public void init() {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public Handler getHandler() {
        return handler;
    }

    public void readIntent(Intent intent) {
        option.selfStartServiceEnable = intent.getBooleanExtra("selfStartService", true);
    }

    /** Every bound client is served alike. */
    public void bindIntent(Intent intent) {
    }

    private boolean handle(Message message) {
        if (message.what == 11) {
            manager = null;
        } else if (message.replyTo != null && manager != null) {
            Message reply = Message.obtain(null, message.what);
            Bundle data = new Bundle();
            data.putParcelable("location", newestFix());
            reply.setData(data);
            try {
                message.replyTo.send(reply);
            } catch (RemoteException e) {
                com.autonavi.aps.amapapi.utils.c.a(e, "ApsServiceCore", "reply");
            }
        }
        return true;
    }

    private Location newestFix() {
        Location newest = null;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            try {
                Location fix = manager.getLastKnownLocation(provider);
                if (fix != null && (newest == null || fix.getTime() > newest.getTime())) {
                    newest = fix;
                }
            } catch (SecurityException e) {
                // Without the location permission the provider gives nothing.
            }
        }
        return newest;
    }
}
