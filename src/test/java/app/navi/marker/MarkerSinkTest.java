/*
 * Applies the same marker settings through two MarkerOptionsSink implementations.
 * MarkerOptionsHolder collects them before the marker exists, and MarkerHandle writes them onto a
 * live marker. The assertions read the marker's own options object, so the handle's later changes
 * must reach that same object.
 */
package app.navi.marker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.eldedor.xbr.xbr_gaode_navi_amap.amap.overlays.marker.MarkerOptionsSink;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MarkerSinkTest {

    /**
     * The longitude is fixed. Only latitude and rotation differ between calls, so the second fill
     * can be told apart from the first.
     */
    private static void fill(MarkerOptionsSink sink, double latitude, float rotation) {
        sink.setPosition(new LatLng(latitude, 116.4));
        sink.setTitle("T");
        sink.setRotation(rotation);
        sink.setAnchor(0.5f, 0.5f);
        sink.setVisible(true);
    }

    @Test
    public void settingsReachTheOptionsBeforeAndTheMarkerAfterItIsAdded() {
        AMap map = new MapView(RuntimeEnvironment.getApplication()).getMap();
        MarkerOptionsHolder holder = new MarkerOptionsHolder();
        fill(holder, 39.9, 30);
        Marker marker = map.addMarker(holder.getOptions());
        MarkerOptions options = marker.getOptions();
        assertEquals(new LatLng(39.9, 116.4), marker.getPosition());
        assertEquals(30f, options.getRotateAngle(), 0);
        assertEquals(0.5f, options.getAnchorV(), 0);

        MarkerHandle handle = new MarkerHandle(marker);
        // Writing through the handle moves the existing marker to 39.95 and 45 degrees. No new
        // marker is added.
        fill(handle, 39.95, 45);
        handle.setVisible(false);
        assertEquals(new LatLng(39.95, 116.4), handle.getPosition());
        assertEquals(45f, options.getRotateAngle(), 0);
        assertFalse(options.isVisible());
        // The id is still read after remove, so the handle must keep reporting the marker's id
        // once the marker is gone.
        handle.remove();
        assertEquals(marker.getId(), handle.getId());
    }
}
