package com.mapbox.bindgen;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the map engine's bridged value: one of null, a boolean, a number, a string, a list of
 * values or a map of values, kept in memory as plain Java objects.
 */
public final class Value {
    private final Object contents;

    private Value(Object contents, boolean unused) {
        this.contents = contents;
    }

    public Value(double value) {
        this(value, false);
    }

    public Value(long value) {
        this(value, false);
    }

    public Value(String value) {
        this(value, false);
    }

    public Value(List<Value> value) {
        this(value, false);
    }

    public Value(HashMap<String, Value> value) {
        this(value, false);
    }

    public static Value nullValue() {
        return new Value(null, false);
    }

    public Object getContents() {
        return contents;
    }

    /** The value written as JSON text. */
    public String toJson() {
        if (contents instanceof String) {
            return JSONObject.quote((String) contents);
        }
        if (contents instanceof List) {
            StringBuilder json = new StringBuilder("[");
            for (Iterator<?> it = ((List<?>) contents).iterator(); it.hasNext(); ) {
                json.append(((Value) it.next()).toJson()).append(it.hasNext() ? "," : "");
            }
            return json.append(']').toString();
        }
        if (contents instanceof Map) {
            StringBuilder json = new StringBuilder("{");
            for (Iterator<? extends Map.Entry<?, ?>> it = ((Map<?, ?>) contents).entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<?, ?> entry = it.next();
                json.append(JSONObject.quote((String) entry.getKey())).append(':')
                        .append(((Value) entry.getValue()).toJson()).append(it.hasNext() ? "," : "");
            }
            return json.append('}').toString();
        }
        return String.valueOf(contents);
    }
}
