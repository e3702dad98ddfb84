/*
 * Reads typed values out of a Gson JsonObject, falling back to a caller-supplied default instead
 * of throwing. Each getter first asks hasValidKey whether the object and key can be looked up,
 * then converts with a Gson getAs call inside a try block, so a missing key, a JSON null or a
 * value of the wrong kind ends at the default, with the stack trace printed. The methods ending in
 * $default put in a zero, false, empty string or null default when bit 2 of their mask is set,
 * then call the matching getter.
 */
package app.files;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import kotlin.collections.CollectionsKt;

import json.GsonHelper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class JsonObjectExtKt {
    /**
     * Each map entry becomes a string property; a key already in the object is replaced, and a
     * null value is stored as a JSON null. If an exception is thrown partway, the entries added
     * before it stay in the object.
     */
    public static final void addAllProperties(@NotNull JsonObject jsonObject, @Nullable Map<String, String> map) {
        try {
            if (map != null) {
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    jsonObject.addProperty(entry.getKey(), entry.getValue());
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * A JSON null, an object or an array under the key makes getAsBoolean throw, which is caught
     * and turns into defaultValue.
     */
    public static final boolean getBooleanOrDefault(@Nullable JsonObject jsonObject, @NotNull String key, boolean defaultValue) {
        try {
            if (hasValidKey(jsonObject, key)) {
                return jsonObject.get(key).getAsBoolean();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    public static final double getDoubleOrDefault(@Nullable JsonObject jsonObject, @NotNull String key, double defaultValue) {
        try {
            if (hasValidKey(jsonObject, key)) {
                return jsonObject.get(key).getAsDouble();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    public static final float getFloatOrDefault(@Nullable JsonObject jsonObject, @NotNull String key, float defaultValue) {
        try {
            if (hasValidKey(jsonObject, key)) {
                return jsonObject.get(key).getAsFloat();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    /**
     * Gson also parses a string primitive, so {"n": "12"} gives 12, while {"n": "12.5"} throws a
     * NumberFormatException that ends at defaultValue.
     */
    public static final int getIntOrDefault(@Nullable JsonObject jsonObject, @NotNull String key, int defaultValue) {
        try {
            if (hasValidKey(jsonObject, key)) {
                return jsonObject.get(key).getAsInt();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    /**
     * A JSON null or array under the key gives defaultValue directly; any other primitive reaches
     * getAsJsonObject, throws, and also ends at defaultValue.
     */
    @Nullable
    public static final JsonObject getJsonObject(@Nullable JsonObject jsonObject, @NotNull String key, @Nullable JsonObject defaultValue) {
        JsonElement jsonElement;
        try {
            if (hasValidKey(jsonObject, key)) {
                jsonElement = jsonObject.get(key);
            } else {
                jsonElement = null;
            }
            if (jsonElement == null || jsonElement.isJsonNull() || jsonElement.isJsonArray()) {
                return defaultValue;
            }
            return jsonElement.getAsJsonObject();
        } catch (Throwable e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    public static final long getLongOrDefault(@Nullable JsonObject jsonObject, @NotNull String key, long defaultValue) {
        try {
            if (hasValidKey(jsonObject, key)) {
                return jsonObject.get(key).getAsLong();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    /**
     * values is returned untouched when the object is null, the key is empty or absent, or the
     * value is not an array; otherwise a fresh array replaces it, so [1, "x"] becomes the strings
     * 1 and "x" with its quotes.
     */
    @Nullable
    public static final String[] getStringArray(@Nullable JsonObject jsonObject, @NotNull String key, @Nullable String[] values) {
        if (jsonObject != null && !jsonObject.isJsonNull() && !TextUtils.isEmpty(key)) {
            try {
                if (jsonObject.has(key)) {
                    ArrayList<String> list = new ArrayList<>();
                    Iterator<JsonElement> iterator = jsonObject.get(key).getAsJsonArray().iterator();
                    int index = 0;
                    while (iterator.hasNext()) {
                        JsonElement element = iterator.next();
                        int nextIndex = index + 1;
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow();
                        }
                        // Each element is stored in its JSON form, so strings keep their quotes.
                        String text = element.toString();
                        list.add(index, text);
                        index = nextIndex;
                    }
                    // Assigned only after every element has been read, so an exception midway
                    // leaves values as it was passed in.
                    values = list.toArray(new String[0]);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return values;
    }

    /**
     * A number primitive is returned as its text, so {"n": 5} reads as "5"; a JSON null, an object
     * or an array falls back to defaultValue.
     */
    @Nullable
    public static final String getStringOrDefault(@Nullable JsonObject jsonObject, @NotNull String key, @Nullable String defaultValue) {
        try {
            if (hasValidKey(jsonObject, key)) {
                return jsonObject.get(key).getAsString();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    /**
     * Every getter except getStringArray gates on this check; a null or JSON-null object, an empty
     * key or an absent key all give false.
     */
    public static final boolean hasValidKey(JsonObject jsonObject, String key) {
        boolean invalid = jsonObject == null || jsonObject.isJsonNull() || jsonObject.isJsonArray() || TextUtils.isEmpty(key);
        if (invalid || !jsonObject.has(key)) {
            return false;
        }
        return true;
    }

    @Nullable
    public static final JsonObject parseJsonObject(@Nullable String json) {
        return GsonHelper.fromJson(json, JsonObject.class);
    }

    /**
     * When bit 2 of mask is set, defaultValue is replaced with 0.0 before the call; with the bit
     * clear the caller's value passes through.
     */
    public static double getDoubleOrDefault$default(JsonObject jsonObject, String key, double defaultValue, int mask, Object marker) {
        if ((mask & 2) != 0) {
            defaultValue = 0.0d;
        }
        return getDoubleOrDefault(jsonObject, key, defaultValue);
    }

    public static float getFloatOrDefault$default(JsonObject jsonObject, String key, float defaultValue, int mask, Object marker) {
        if ((mask & 2) != 0) {
            defaultValue = 0.0f;
        }
        return getFloatOrDefault(jsonObject, key, defaultValue);
    }

    public static int getIntOrDefault$default(JsonObject jsonObject, String key, int defaultValue, int mask, Object marker) {
        if ((mask & 2) != 0) {
            defaultValue = 0;
        }
        return getIntOrDefault(jsonObject, key, defaultValue);
    }

    public static long getLongOrDefault$default(JsonObject jsonObject, String key, long defaultValue, int mask, Object marker) {
        if ((mask & 2) != 0) {
            defaultValue = 0L;
        }
        return getLongOrDefault(jsonObject, key, defaultValue);
    }

    /**
     * Bit 2 of mask swaps in null, so a key that cannot be read as an array yields null.
     */
    public static String[] getStringArray$default(JsonObject jsonObject, String key, String[] values, int mask, Object marker) {
        if ((mask & 2) != 0) {
            values = null;
        }
        return getStringArray(jsonObject, key, values);
    }

    /**
     * Bit 2 of mask swaps in an empty string as the fallback.
     */
    public static String getStringOrDefault$default(JsonObject jsonObject, String key, String defaultValue, int mask, Object marker) {
        if ((mask & 2) != 0) {
            defaultValue = "";
        }
        return getStringOrDefault(jsonObject, key, defaultValue);
    }

    public static boolean getBooleanOrDefault$default(JsonObject jsonObject, String key, boolean defaultValue, int mask, Object marker) {
        if ((mask & 2) != 0) {
            defaultValue = false;
        }
        return getBooleanOrDefault(jsonObject, key, defaultValue);
    }

    public static JsonObject getJsonObject$default(JsonObject jsonObject, String key, JsonObject defaultValue, int mask, Object marker) {
        if ((mask & 2) != 0) {
            defaultValue = null;
        }
        return getJsonObject(jsonObject, key, defaultValue);
    }
}
