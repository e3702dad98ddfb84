/*
 * Parses JSON text with one shared Gson instance; the Class form wraps its type in a TypeToken and
 * delegates to the generic form.
 */
package json;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import org.jetbrains.annotations.Nullable;

/**
 * The app's one Gson instance and its parse helpers.
 */
public final class GsonHelper {
    private static final Gson GSON = new Gson();

    private GsonHelper() {
    }

    /**
     * Null for null or empty text and for text that is not JSON of that type.
     */
    @Nullable
    public static <T> T fromJson(@Nullable String json, Class<T> type) {
        return fromJson(json, TypeToken.get(type));
    }

    /**
     * The same for a generic type, e.g. {@code new TypeToken<List<Double[]>>() {}}.
     */
    @Nullable
    public static <T> T fromJson(@Nullable String json, TypeToken<T> type) {
        try {
            // Only JsonParseException and its subclasses, such as malformed or mismatched JSON,
            // become null; any other exception propagates.
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
