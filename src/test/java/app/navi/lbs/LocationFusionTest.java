/*
 * Checks LocationProvider's fusion of a GPS fix with Wi-Fi and cell scans. A result appears only
 * after the position moves ten metres or more, access points already reported are not repeated,
 * and a stale cell leaves the last fresh one in place. Also binds ApsServiceProxy as a Messenger
 * service and checks that clients get the newest platform fix until the service is destroyed.
 */
package app.navi.lbs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import com.amap.api.col.navi.WifiAccessPoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** GPS fixes fused with Wi-Fi and cell scans, and the location service answering its clients. */
@RunWith(RobolectricTestRunner.class)
public class LocationFusionTest {

    /**
     * Builds a request with a GPS fix at the given latitude and longitude 116.4, timed now. It
     * allows cached results up to 10 s old, starts one second before now and times out after 5 s.
     */
    private static LocationProvider.LocationRequest2 request(double lat, long now, List<WifiAccessPoint> aps, CellInfo... cells) {
        LocationProvider.LocationRequest2 request = new LocationProvider.LocationRequest2();
        request.gps = new GpsLocationSource();
        request.gps.setLatitude(lat);
        request.gps.setLongitude(116.4);
        request.gps.setTime(now);
        request.scanResults = aps;
        request.cellList = Arrays.asList(cells);
        request.useCache = true;
        request.maxAgeMs = 10_000;
        request.startTime = now - 1000;
        request.timeoutMs = 5000;
        return request;
    }

    @Test
    public void fixesAreFusedOnlyAfterAMoveOfTenMetres() {
        LocationProvider provider = new LocationProvider();
        long now = System.currentTimeMillis();
        // The weak access point is listed first, so the output order below shows a sort by signal.
        List<WifiAccessPoint> aps = Arrays.asList(new WifiAccessPoint("weak", -80), new WifiAccessPoint("strong", -50));
        LocationResult2 first = provider.getLocation(request(39.9, now, aps, new CellInfo(1, 11, -90, now)));
        assertEquals(39.9, first.location.getLatitude(), 1e-9);
        // Sorted strongest first: -50 comes before -80.
        assertArrayEquals(new String[]{"strong", "weak"}, first.location.getExtras().getStringArray("wifi"));
        // Only the cell's second argument, 11, appears in the cell list.
        assertArrayEquals(new int[]{11}, first.location.getExtras().getIntArray("cells"));
        assertEquals(1, first.location.getExtras().getByte("fixType"));

        // Worked example: 0.00005 degrees of latitude is about 5.6 m, under ten metres, so no
        // result is returned.
        assertNull(provider.getLocation(request(39.90005, now, aps)));

        // The same access points again count for nothing; a stale cell gives way to the last fresh one.
        LocationResult2 moved = provider.getLocation(request(39.901, now, aps, new CellInfo(1, 12, -90, now - 60_000)));
        assertArrayEquals(new String[0], moved.location.getExtras().getStringArray("wifi"));
        assertArrayEquals(new int[]{11}, moved.location.getExtras().getIntArray("cells"));
    }

    @Test
    public void boundClientsGetTheNewestFixUntilTheServiceStops() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.95);
        fix.setTime(System.currentTimeMillis());
        // The platform fix is simulated before the proxy exists, so it is already the newest fix
        // when the first client asks.
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);

        ApsServiceProxy proxy = new ApsServiceProxy(context);
        proxy.onCreate();
        // The service is bound with "selfStartService" false, and the proxy then reports
        // START_NOT_STICKY.
        Messenger service = new Messenger(proxy.onBind(new Intent().putExtra("selfStartService", false)));
        assertEquals(Service.START_NOT_STICKY, proxy.getStartMode());
        List<Location> replies = new ArrayList<>();
        // Replies arrive on the main looper and are unpacked from the "location" parcelable in
        // their data bundle.
        Messenger client = new Messenger(new Handler(Looper.getMainLooper(), reply -> {
            replies.add(reply.getData().getParcelable("location"));
            return true;
        }));
        // The request uses what = 1 and carries replyTo, because the answer is sent back to that
        // Messenger.
        Message ask = Message.obtain(null, 1);
        ask.replyTo = client;
        service.send(ask);
        // Idling runs both the service's handling and the delivery of the reply.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(39.95, replies.get(0).getLatitude(), 1e-9);

        proxy.onDestroy();
        Message late = Message.obtain(null, 1);
        late.replyTo = client;
        service.send(late);
        shadowOf(Looper.getMainLooper()).idle();
        // After onDestroy the same request gets no answer, so the reply count stays at one.
        assertEquals(1, replies.size());
    }
}
