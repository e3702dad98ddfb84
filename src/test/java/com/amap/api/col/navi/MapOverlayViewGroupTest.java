/*
 * Exercises the overlay group that a MapView creates as its first child: the marker info window,
 * the compass, zoom and location widgets, and camera updates built by CameraUpdateFactory2. Every
 * test runs against a 1000 by 2000 pixel map centred on 39.9, 116.4 at zoom 15, so the screen
 * centre is (500, 1000). Posted work only runs when the main looper is idled, so each step that
 * changes the map is followed by idle() before its views are read. The map loads only once load()
 * calls onCreate, and widgets requested before then stay unbuilt until it does.
 */
package com.amap.api.col.navi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.autonavi.amap.mapcore.DPoint;
import com.autonavi.amap.mapcore.VirtualEarthProjection;
import com.autonavi.base.ae.gmap.GLMapState;
import com.autonavi.base.amap.mapcore.FPoint;

import app.navi.lbs.CameraUpdateFactory2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MapOverlayViewGroupTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private MapView view;
    private AMap map;
    private MapOverlayViewGroup widgets;

    @Before
    public void setUp() {
        view = new MapView(context);
        // The explicit 1000 by 2000 layout fixes the screen geometry that every pixel assertion
        // below is computed from.
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(view, new ViewGroup.LayoutParams(1000, 2000));
        idle();
        map = view.getMap();
        // The overlay group is read back as child 0 of the MapView, so the tests can reach its
        // package-visible views directly.
        widgets = (MapOverlayViewGroup) view.getChildAt(0);
        // Set before onCreate, and the tests assume this position once the map loads; for example,
        // a marker at 39.9, 116.4 lands on the screen centre.
        map.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(39.9, 116.4), 15, 0, 0)));
    }

    /**
     * Passing null gives onCreate no saved state, and idling afterwards lets the load finish
     * before any assertion.
     */
    private void load() {
        view.onCreate(null);
        idle();
    }

    private static void idle() {
        // Runs the tasks queued on the Robolectric main looper that are due now; delayed tasks
        // stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(View target) {
        long now = SystemClock.uptimeMillis();
        // The down and up share one time and the point (5, 5) in the target's own coordinates, so
        // the pair reaches the target as a tap near its top-left corner; the idle afterwards runs
        // whatever the tap posted.
        target.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        target.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        idle();
    }

    @Test
    public void aMarkersInfoWindowShowsOnItsIconAndFollowsTheCamera() {
        load();
        Marker marker = map.addMarker(new MarkerOptions().position(new LatLng(39.9, 116.4)).title("T").snippet("S")
                .icon(BitmapDescriptorFactory.fromBitmap(Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888))));
        marker.showInfoWindow();
        idle();
        // The default window is a TextView showing the title and snippet joined by a newline, as
        // the next assertion checks.
        TextView window = (TextView) widgets.infoWindowView;
        assertEquals("T\nS", window.getText().toString());
        assertTrue(marker.isInfoWindowShown());
        // Bottom centre on the icon's top: the marker is at the centre (500, 1000), the icon 60 high,
        // the offset 2 pixels lower.
        assertEquals(942, window.getBottom());
        // The horizontal centre of the window equals the marker's x of 500.
        assertEquals(500, (window.getLeft() + window.getRight()) / 2);

        // Scrolling by (0, 100) moves the marker 100 pixels up on screen, and the window with it:
        // 942 - 100 = 842.
        map.moveCamera(CameraUpdateFactory2.createScrollUpdate(0, 100));
        idle();
        assertEquals(842, window.getBottom());
        // A 2000 pixel sideways scroll puts the marker outside the 1000 pixel wide map, so the
        // window is set to GONE.
        map.moveCamera(CameraUpdateFactory2.createScrollUpdate(2000, 0));
        idle();
        assertEquals(View.GONE, window.getVisibility());
        // Undoing both scrolls brings the marker back to the centre, and the window back to its
        // first place and visibility.
        map.moveCamera(CameraUpdateFactory2.createScrollUpdate(-2000, -100));
        idle();
        assertEquals(View.VISIBLE, window.getVisibility());
        assertEquals(942, window.getBottom());

        // A second marker's window takes the place of the first one's.
        Marker second = map.addMarker(new MarkerOptions().position(new LatLng(39.9, 116.4)).title("T2").snippet("S2"));
        second.showInfoWindow();
        idle();
        assertEquals("T2\nS2", ((TextView) widgets.infoWindowView).getText().toString());
        // Showing the second window marks the first marker's window as no longer shown.
        assertFalse(marker.isInfoWindowShown());

        second.hideInfoWindow();
        idle();
        // Hiding the only shown window clears infoWindowView instead of keeping a hidden view.
        assertNull(widgets.infoWindowView);
        assertFalse(second.isInfoWindowShown());

        // The window shown after a hidden one gets a background that was not recycled with it.
        marker.showInfoWindow();
        idle();
        // The bitmap behind the new window's background must still be usable after the earlier
        // window was released.
        assertFalse(((BitmapDrawable) widgets.infoWindowView.getBackground()).getBitmap().isRecycled());
    }

    @Test
    public void widgetsSetBeforeTheMapLoadsShowAfterwardsAndDriveTheCamera() {
        // Both widgets are enabled before load, while the overlay group has not built them, so
        // compassView is still null here.
        map.getUiSettings().setCompassEnabled(true);
        map.getUiSettings().setMyLocationButtonEnabled(true);
        assertNull(widgets.compassView);
        load();
        // Loading builds the requested widgets and shows them.
        assertEquals(View.VISIBLE, widgets.compassView.getVisibility());
        assertEquals(View.VISIBLE, widgets.locationButtonView.getVisibility());

        // The needle turns against the bearing; a tap turns the map north and flat.
        map.moveCamera(CameraUpdateFactory2.createBearingUpdate(90));
        idle();
        // MSKEW_X of a rotation by angle a holds -sin a, so a value of 1 means a rotation of -90
        // degrees for the bearing of 90.
        float[] values = new float[9];
        widgets.compassView.matrix.getValues(values);
        assertEquals(1f, values[Matrix.MSKEW_X], 1e-4);
        // The tilt is set first so that the single tap can be seen to reset both tilt and bearing.
        map.moveCamera(CameraUpdateFactory2.createTiltUpdate(30));
        tap(widgets.compassView.compassImage);
        assertEquals(0f, map.getCameraPosition().bearing, 0);
        assertEquals(0f, map.getCameraPosition().tilt, 0);

        // Zoom buttons, the one in is off at the last level.
        assertTrue(widgets.zoomView.zoomInButton.performClick());
        assertEquals(16f, map.getCameraPosition().zoom, 0);
        map.moveCamera(CameraUpdateFactory2.createZoomUpdate(20));
        idle();
        assertFalse(widgets.zoomView.zoomInButton.isEnabled());

        // The selected location button centres the map on the newest fix, at the same zoom.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2);
        fix.setLongitude(121.5);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        // With my-location display still off, the tap leaves the target at 39.9.
        tap(widgets.locationButtonView.iconView);
        assertEquals(39.9, map.getCameraPosition().target.latitude, 1e-6);
        map.setMyLocationEnabled(true);
        // Once my-location is enabled, the same tap centres on the fix and keeps the zoom of 20
        // set above.
        tap(widgets.locationButtonView.iconView);
        assertEquals(31.2, map.getCameraPosition().target.latitude, 1e-6);
        assertEquals(121.5, map.getCameraPosition().target.longitude, 1e-6);
        assertEquals(20f, map.getCameraPosition().zoom, 0);
    }

    @Test
    public void cameraUpdatesKeepWhatTheyLeaveAndFitWhatTheyAreGiven() {
        // Only the target changes; the zoom of 15 from setUp is kept.
        map.moveCamera(CameraUpdateFactory2.createLatLngUpdate(new LatLng(31.2, 121.5)));
        assertEquals(15f, map.getCameraPosition().zoom, 0);
        assertEquals(31.2, map.getCameraPosition().target.latitude, 1e-6);

        // The map point under the focus stays under it.
        DPoint before = map.getMapProjection().fromScreen(750, 1500);
        // Zooming by 2 around (750, 1500) takes the zoom from 15 to 17 and shifts the centre so
        // that the map point under that pixel stays within one unit of where it was.
        map.moveCamera(CameraUpdateFactory2.createZoomByFocusUpdate(2, new Point(750, 1500)));
        DPoint after = map.getMapProjection().fromScreen(750, 1500);
        assertEquals(17f, map.getCameraPosition().zoom, 0);
        assertEquals(before.x, after.x, 1);
        assertEquals(before.y, after.y, 1);
        // 17 + 10 would be 27, but the update is clamped to the last level, 20.
        map.moveCamera(CameraUpdateFactory2.createZoomByUpdate(10));
        assertEquals(20f, map.getCameraPosition().zoom, 0);

        // The bounds fill the width less the padding, centred.
        LatLngBounds bounds = new LatLngBounds(new LatLng(39.8, 116.3), new LatLng(39.9, 116.5));
        // With a width of 1000 and padding of 100 on each side, the bounds span x from 100 to 900,
        // and their vertical centre sits on the screen's y of 1000.
        map.moveCamera(CameraUpdateFactory2.createBoundsUpdate(bounds, 100));
        GLMapState state = map.getMapProjection();
        FPoint southwest = screen(state, bounds.southwest);
        FPoint northeast = screen(state, bounds.northeast);
        assertEquals(100, southwest.x, 1);
        assertEquals(900, northeast.x, 1);
        assertEquals(1000, (southwest.y + northeast.y) / 2, 1);
    }

    /**
     * Projects a LatLng to pixel coordinates at level 20 and hands them to toScreen; the bounds
     * assertions read the resulting screen positions.
     */
    private static FPoint screen(GLMapState state, LatLng at) {
        DPoint pixels = VirtualEarthProjection.latLongToPixelsDouble(at.latitude, at.longitude, 20);
        return state.toScreen(pixels.x, pixels.y);
    }
}
