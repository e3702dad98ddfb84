/*
 * Reads and writes a style's projection. The getter yields null for an undefined name property;
 * otherwise it upper-cases the name with Locale.ROOT, maps it through StyleProjection.fromName
 * into a MapProjection2 and attaches that to this style. The setter binds a projection to the
 * style.
 */
package app.map.style

import com.mapbox.maps.MapboxStyleManager
import com.mapbox.maps.StylePropertyValueKind
import app.map.projection.StyleProjection
import app.map.util.ValueConverter
import java.util.Locale

internal fun MapboxStyleManager.getStyleProjection(): MapProjection2? {
  val property = getStyleProjectionProperty("name")
  return when {
    property.kind == StylePropertyValueKind.UNDEFINED -> null
    else -> {
      val name = ValueConverter.unwrap(property.value) as String
      MapProjection2(StyleProjection.fromName(name.uppercase(Locale.ROOT))).apply { attachTo(this@getStyleProjection) }
    }
  }
}

internal fun MapboxStyleManager.setStyleProjection(projection: MapProjection2) {
  projection.bindTo(this)
}
