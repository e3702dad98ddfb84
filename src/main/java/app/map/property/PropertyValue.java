/*
 * Holds a style property name with a value of any type. getValue converts the value to a bindgen
 * Value by testing its runtime type in a fixed order.
 */
package app.map.property;

import com.mapbox.bindgen.Value;

import com.mapbox.maps.extension.style.expressions.generated.Expression;

import com.mapbox.maps.extension.style.layers.properties.generated.Visibility;

import org.jetbrains.annotations.NotNull;

/**
 * A style property by name, with its value as the caller gave it and as the style reads it.
 */
public final class PropertyValue<T> {
    @NotNull
    public final String propertyName;
    @NotNull
    public final T value;

    public PropertyValue(@NotNull String propertyName, @NotNull T value) {
        this.propertyName = propertyName;
        this.value = value;
    }

    /**
     * The value as the style reads it: a visibility as its name, an expression as its value.
     */
    @NotNull
    public Value getValue() {
        // A Value passes through unchanged, and only the listed types convert.
        if (value instanceof Value) {
            return (Value) value;
        } else if (value instanceof Expression) {
            return ((Expression) value).value;
        } else if (value instanceof Visibility) {
            return new Value(((Visibility) value).value);
        } else if (value instanceof Double) {
            // Only Double is accepted among numbers. An Integer or Long value, such as 1 for
            // "opacity", is not matched and reaches the throw below.
            return new Value((Double) value);
        } else if (value instanceof String) {
            return new Value((String) value);
        }
        // Booleans, lists and any other type also end here.
        throw new IllegalArgumentException("Unsupported value of " + propertyName + ": " + value);
    }
}
