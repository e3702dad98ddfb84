/*
 * Turns a bindgen map Value into a map from unit name to size as a long.
 */
package app.map.source;

import com.mapbox.bindgen.Value;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Reads a source's tile cache budget, a map of its unit ("megabytes" or "tiles") to the size.
 */
public final class RasterCacheBudgetParser {
    private RasterCacheBudgetParser() {
    }

    @NotNull
    public static Map<String, Long> parse(@NotNull Value value) {
        Map<String, Long> budget = new HashMap<>();
        // The contents must be a Map of String keys to Values holding numbers, or a
        // ClassCastException follows. An empty map gives an empty budget.
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value.getContents()).entrySet()) {
            // longValue truncates, so 12.7 becomes 12.
            budget.put((String) entry.getKey(), ((Number) ((Value) entry.getValue()).getContents()).longValue());
        }
        return budget;
    }
}
