/*
 * Checks CustomRasterSource's max overscale factor before and after the source is bound to a
 * MapboxStyleManager. Before binding the setter is accepted but the getter throws; after binding,
 * setter and getter go through the style's FACTOR property. A missing or non-numeric value reads
 * as null, and binding a second source under a taken id throws.
 */
package app.map.source;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.mapbox.bindgen.Value;
import com.mapbox.maps.CustomRasterSourceOptions;
import com.mapbox.maps.CustomRasterSourceTileData;
import com.mapbox.maps.MapboxStyleException;
import com.mapbox.maps.MapboxStyleManager;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomRasterSourceTest {
    private static final String FACTOR = "max-overscale-factor-for-parent-tiles";
    private final MapboxStyleManager style = new MapboxStyleManager();
    private final List<CustomRasterSourceTileData> tiles = Collections.singletonList(new CustomRasterSourceTileData());

    @Test
    public void overscaleFactorIsWrittenToAndReadFromTheStyle() {
        CustomRasterSource source = new CustomRasterSource("raster", new CustomRasterSourceOptions());
        source.setMaxOverscaleFactorForParentTiles(3);
        assertThrows(MapboxStyleException.class, source::getMaxOverscaleFactorForParentTiles);
        // Outside a style the tile data has nowhere to go and is dropped.
        source.setTileData(tiles);

        source.bindTo(style);
        // The factor set before binding, 3, is carried into the style when the source is bound.
        assertEquals(Long.valueOf(3), source.getMaxOverscaleFactorForParentTiles());
        source.setMaxOverscaleFactorForParentTiles(5);
        // The style itself holds a Long 5, checked directly and not only through the source's
        // getter.
        assertEquals(5L, style.getStyleSourceProperty("raster", FACTOR).getValue().getContents());
        assertEquals(Long.valueOf(5), source.getMaxOverscaleFactorForParentTiles());
        source.setTileData(tiles);
    }

    @Test
    public void unreadableFactorGivesNull() {
        CustomRasterSource source = new CustomRasterSource("raster", new CustomRasterSourceOptions());
        source.bindTo(style);
        assertNull(source.getMaxOverscaleFactorForParentTiles());
        // A string cannot be read as a number, so the getter returns null instead of throwing.
        style.setStyleSourceProperty("raster", FACTOR, new Value("many"));
        assertNull(source.getMaxOverscaleFactorForParentTiles());
    }

    @Test
    public void sourceIdTakenInTheStyleThrows() {
        new CustomRasterSource("raster", new CustomRasterSourceOptions()).bindTo(style);
        CustomRasterSource second = new CustomRasterSource("raster", new CustomRasterSourceOptions());
        // The second source uses the same id "raster", so binding it throws rather than replacing
        // the first.
        assertThrows(MapboxStyleException.class, () -> second.bindTo(style));
    }
}
