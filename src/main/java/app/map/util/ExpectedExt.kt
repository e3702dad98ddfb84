/*
 * JvmName lets Java call this extension as ExpectedExt.throwIfError(expected), with the receiver
 * passed as the first argument.
 */
@file:JvmName("ExpectedExt")

package app.map.util

import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.None
import com.mapbox.maps.MapboxStyleException

/**
 * Throws the style's error as a MapboxStyleException; a null result or a success passes.
 */
fun Expected<String, None>?.throwIfError() {
    this?.error?.let { throw MapboxStyleException(it) }
}
