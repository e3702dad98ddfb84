/*
 * Checks equality, hashing and text of MapPluginRef's two kinds of ref. Refs are equal when they
 * are of the same kind with the same id; the plugin instance held by an InstancePluginRef plays no
 * part.
 */
package app.map.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.mapbox.maps.plugin.MapPlugin;

import org.junit.Test;

public class MapPluginRefTest {
    private final MapPlugin plugin = new MapPlugin() { };

    @Test
    public void refsCompareByKindAndId() {
        MapPluginRef byId = new MapPluginRef.IdOnlyPluginRef(MapPluginRef.CAMERA_PLUGIN_ID);
        assertEquals(byId, new MapPluginRef.IdOnlyPluginRef(MapPluginRef.CAMERA_PLUGIN_ID));
        assertEquals(byId.hashCode(), new MapPluginRef.IdOnlyPluginRef(MapPluginRef.CAMERA_PLUGIN_ID).hashCode());
        assertNotEquals(byId, new MapPluginRef.IdOnlyPluginRef(MapPluginRef.COMPASS_PLUGIN_ID));
        // The instance is not compared, the kind of ref is.
        MapPluginRef withInstance = new MapPluginRef.InstancePluginRef(MapPluginRef.CAMERA_PLUGIN_ID, plugin);
        assertEquals(withInstance, new MapPluginRef.InstancePluginRef(MapPluginRef.CAMERA_PLUGIN_ID, new MapPlugin() { }));
        assertNotEquals(byId, withInstance);
        // An IdOnlyPluginRef prints its instance as null, since it holds none.
        assertEquals("pluginId = MAPBOX_CAMERA_PLUGIN_ID, pluginInstance = null", byId.toString());
    }

    @Test(expected = NullPointerException.class)
    public void nullIdIsRefused() {
        // The null id is refused as the ref is built, not later when it is compared.
        new MapPluginRef.IdOnlyPluginRef(null);
    }
}
