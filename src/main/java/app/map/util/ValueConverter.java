/*
 * Converts bindgen Value trees into plain Java lists, maps and scalars. getValueAs unwraps a
 * property's value and then converts or casts it to the requested class.
 */
package app.map.util;

import com.google.common.primitives.Primitives;
import com.mapbox.bindgen.Value;
import com.mapbox.maps.StylePropertyValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.mapbox.maps.extension.style.expressions.generated.Expression;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Reads style property values as plain Java objects.
 */
public final class ValueConverter {
    private ValueConverter() {
    }

    /**
     * The property's value as the given type: an expression wraps the value, numbers convert to
     * Long or Double. A value of another type throws ClassCastException; a null value gives null.
     */
    @Nullable
    public static <T> T getValueAs(@NotNull StylePropertyValue property, @NotNull Class<T> type) {
        // The null check runs before the Expression branch, so a value with null contents gives
        // null even when Expression is asked for.
        Object value = unwrap(property.getValue());
        if (value == null) {
            return null;
        }
        if (type == Expression.class) {
            // The expression is built from the original Value, not the unwrapped copy.
            return type.cast(new Expression(property.getValue()));
        }
        // wrap maps primitive class tokens to their boxes, so double.class works. For example,
        // Long contents of 3 asked as double.class give 3.0.
        Class<T> boxed = Primitives.wrap(type);
        if (value instanceof Number && boxed == Long.class) {
            return boxed.cast(((Number) value).longValue());
        }
        if (value instanceof Number && boxed == Double.class) {
            return boxed.cast(((Number) value).doubleValue());
        }
        // No other conversion is made. A Long value asked as Integer.class throws
        // ClassCastException.
        return boxed.cast(value);
    }

    /**
     * The value's contents, with lists and maps of values unwrapped in turn.
     */
    @Nullable
    public static Object unwrap(@NotNull Value value) {
        Object contents = value.getContents();
        // The method recurses, and each list element must itself be a Value.
        if (contents instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object item : (List<?>) contents) {
                list.add(unwrap((Value) item));
            }
            return list;
        }
        if (contents instanceof Map) {
            Map<String, Object> map = new HashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) contents).entrySet()) {
                // Keys are cast to String, and nested maps unwrap the same way.
                map.put((String) entry.getKey(), unwrap((Value) entry.getValue()));
            }
            return map;
        }
        return contents;
    }
}
