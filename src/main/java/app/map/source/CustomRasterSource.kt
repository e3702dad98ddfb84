/*
 * Wraps a Mapbox custom-raster style source built from fixed options. addSource registers it with
 * a style, and only then is the style delegate available for reading the max overscale property,
 * writing it and pushing tile data. The getter throws until the source is added, and failures
 * while reading the property are logged and turned into null.
 */
package app.map.source

import android.util.Log
import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.None
import com.mapbox.bindgen.Value
import com.mapbox.maps.CustomRasterSourceOptions
import com.mapbox.maps.CustomRasterSourceTileData
import com.mapbox.maps.MapboxExperimental
import com.mapbox.maps.MapboxStyleException
import com.mapbox.maps.MapboxStyleManager
import com.mapbox.maps.StylePropertyValueKind
import com.mapbox.maps.extension.style.sources.Source
import app.map.property.PropertyValue
import app.map.raster.RasterLayers
import app.map.util.ValueConverter
import app.map.util.ValueFactory
import app.map.util.throwIfError

@MapboxExperimental
class CustomRasterSource(id: String, val options: CustomRasterSourceOptions) : Source(id) {
    /**
     * Type string that identifies this source kind to the style.
     */
    override fun getType(): String {
        return "custom-raster"
    }

    /**
     * Registers the source under its id with the options given at construction; the returned
     * Expected carries an error string on failure.
     */
    override fun addSource(style: MapboxStyleManager): Expected<String, None> {
        return style.addStyleCustomRasterSource(getSourceId(), options)
    }

    /**
     * Throws MapboxStyleException when getDelegate() returns null. A RuntimeException while reading or
     * converting the property is logged and yields null.
     */
    fun getMaxOverscaleFactorForParentTiles(): Long? {
        // A null delegate means the source has not been added to a style yet.
        return (getDelegate()
            ?: throw MapboxStyleException("Couldn't get ${"max-overscale-factor-for-parent-tiles"}: source is not added to style yet.")).run {
            try {
                val styleSourceProperty =
                    getStyleSourceProperty(getSourceId(), "max-overscale-factor-for-parent-tiles")
                when {
                    ("max-overscale-factor-for-parent-tiles" == "rasterLayers" && styleSourceProperty.kind == StylePropertyValueKind.CONSTANT) -> {
                        (((styleSourceProperty.value.contents) as HashMap<*, *>).map {
                            RasterLayers.RasterLayerEntry(
                                it.key as String, (it.value as Value).contents.let { contents ->
                                    (contents as List<*>).map { value ->
                                        (value as Value).contents as String
                                    }
                                }
                            )
                        })
                    }
                    ("max-overscale-factor-for-parent-tiles" == "tile-cache-budget" && styleSourceProperty.kind == StylePropertyValueKind.CONSTANT) -> {
                        RasterCacheBudgetParser.parse(styleSourceProperty.value)
                    }
                    else -> {
                        // This property name matches neither earlier condition, so this branch
                        // runs and reads the value as a Long, which the cast after run returns.
                        ValueConverter.getValueAs(
                            styleSourceProperty,
                            Long::class.java
                        )
                    }
                }
            } catch (e: RuntimeException) {
                Log.e(
                    "Mbgl-Source",
                    "Get source property ${"max-overscale-factor-for-parent-tiles"} failed: ${e.message}"
                )
                // Reads the property a second time only to log its raw JSON for diagnosis.
                Log.e(
                    "Mbgl-Source",
                    "Value returned: ${
                        getStyleSourceProperty(
                            getSourceId(), "max-overscale-factor-for-parent-tiles"
                        ).value.toJson()
                    }"
                )
                null
            }
        } as Long?
    }

    /**
     * Encodes the Long with ValueFactory and passes it to the base class setProperty under the
     * same key the getter reads.
     */
    fun setMaxOverscaleFactorForParentTiles(value: Long) =
        setProperty(PropertyValue("max-overscale-factor-for-parent-tiles", ValueFactory.fromLong(value)))

    fun setTileData(tileData: List<CustomRasterSourceTileData>) {
        // When getDelegate() returns null the safe call skips the style update, and throwIfError
        // receives null.
        getDelegate()?.setStyleCustomRasterSourceTileData(getSourceId(), tileData).throwIfError()
    }
}
