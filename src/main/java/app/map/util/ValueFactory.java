/*
 * Wraps a primitive long in a bindgen Value by passing it straight to the long constructor.
 */
package app.map.util;

import com.mapbox.bindgen.Value;

import org.jetbrains.annotations.NotNull;

/**
 * Makes style values from plain numbers.
 */
public final class ValueFactory {
    private ValueFactory() {
    }

    @NotNull
    public static Value fromLong(long value) {
        return new Value(value);
    }
}
