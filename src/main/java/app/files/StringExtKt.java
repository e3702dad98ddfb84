/*
 * Converts nullable strings into numbers or booleans with a fallback, and trims strings to a
 * maximum length. Parsing goes through Kotlin's null-returning parsers, so bad text never throws,
 * and the $default variants put in zero or false when bit 1 of the mask is set. Two more methods
 * widen long and float to double by way of their decimal text.
 */
package app.files;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.Nullable;

public final class StringExtKt {
    @Nullable
    public static final String truncate(@Nullable String text, int maxLength) {
        boolean isEmpty = text == null || text.length() == 0;
        if (!isEmpty && text.length() > maxLength) {
            return text.substring(0, maxLength);
        }
        return text;
    }

    /**
     * Only exactly "true" or "false" parse, case included, so "True" or "1" gives defaultValue.
     */
    public static final boolean toBooleanOrDefault(@Nullable String text, boolean defaultValue) {
        Boolean parsed;
        if (text == null || (parsed = StringsKt.toBooleanStrictOrNull(text)) == null) {
            return defaultValue;
        }
        return parsed.booleanValue();
    }

    public static final double toDoubleOrDefault(@Nullable String text, double defaultValue) {
        Double parsed;
        if (text != null && (parsed = StringsKt.toDoubleOrNull(text)) != null) {
            return parsed.doubleValue();
        }
        return defaultValue;
    }

    public static final float toFloatOrDefault(@Nullable String text, float defaultValue) {
        Float parsed;
        if (text != null && (parsed = StringsKt.toFloatOrNull(text)) != null) {
            return parsed.floatValue();
        }
        return defaultValue;
    }

    /**
     * Text that is not a whole number or is out of int range, such as "12.5" or "3000000000",
     * gives defaultValue.
     */
    public static final int toIntOrDefault(@Nullable String text, int defaultValue) {
        Integer parsed;
        if (text != null && (parsed = StringsKt.toIntOrNull(text)) != null) {
            return parsed.intValue();
        }
        return defaultValue;
    }

    public static final long toLongOrDefault(@Nullable String text, long defaultValue) {
        Long parsed;
        if (text != null && (parsed = StringsKt.toLongOrNull(text)) != null) {
            return parsed.longValue();
        }
        return defaultValue;
    }

    public static final double longToDouble(long value) {
        String text = Long.toString(value);
        return Double.parseDouble(text);
    }

    /**
     * Going through the decimal text keeps the short form: 0.1f becomes 0.1, where a plain cast
     * would give 0.10000000149011612.
     */
    public static final double floatToDouble(float value) {
        String text = String.valueOf(value);
        return Double.parseDouble(text);
    }

    /**
     * Bit 1 of mask replaces defaultValue with 0.0; otherwise the caller's value is kept.
     */
    public static double toDoubleOrDefault$default(String text, double defaultValue, int mask, Object marker) {
        if ((mask & 1) != 0) {
            defaultValue = 0.0d;
        }
        return toDoubleOrDefault(text, defaultValue);
    }

    public static float toFloatOrDefault$default(String text, float defaultValue, int mask, Object marker) {
        if ((mask & 1) != 0) {
            defaultValue = 0.0f;
        }
        return toFloatOrDefault(text, defaultValue);
    }

    public static int toIntOrDefault$default(String text, int defaultValue, int mask, Object marker) {
        if ((mask & 1) != 0) {
            defaultValue = 0;
        }
        return toIntOrDefault(text, defaultValue);
    }

    public static boolean toBooleanOrDefault$default(String text, boolean defaultValue, int mask, Object marker) {
        if ((mask & 1) != 0) {
            defaultValue = false;
        }
        return toBooleanOrDefault(text, defaultValue);
    }

    public static long toLongOrDefault$default(String text, long defaultValue, int mask, Object marker) {
        if ((mask & 1) != 0) {
            defaultValue = 0L;
        }
        return toLongOrDefault(text, defaultValue);
    }
}
