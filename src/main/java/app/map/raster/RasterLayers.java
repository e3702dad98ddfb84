/*
 * A holder that cannot be instantiated, for RasterLayerEntry, which pairs a layer id with the
 * names it lists.
 */
package app.map.raster;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Raster layers of a source, by id.
 */
public final class RasterLayers {
    private RasterLayers() {
    }

    /**
     * One raster layer: its id and the names it lists.
     */
    public static final class RasterLayerEntry {
        @NotNull
        public final String id;
        @NotNull
        public final List<String> layers;

        public RasterLayerEntry(@NotNull String id, @NotNull List<String> layers) {
            this.id = id;
            // The list is stored as given, so later changes to the caller's list show through
            // here.
            this.layers = layers;
        }
    }
}
