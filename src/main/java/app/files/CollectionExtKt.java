/*
 * Null-tolerant helpers for lists, arrays and maps that answer with zero, null or a caller's
 * default instead of throwing when the container is null or empty or an index is out of range.
 * Each method checks for null and empty first, then the bounds, before touching the container, and
 * removeRange relies on removeAtSafe for every single removal.
 */
package app.files;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import kotlin.collections.ArraysKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CollectionExtKt {
    /**
     * Removes toIndex minus fromIndex elements starting at fromIndex; for [a, b, c, d, e] with 1
     * and 3 it removes b, then c, leaving [a, d, e]. Equal indexes, a negative index or fromIndex
     * above toIndex change nothing.
     */
    public static final <T> void removeRange(@Nullable List<T> list, int fromIndex, int toIndex) {
        boolean isEmpty = list == null || list.isEmpty();
        if (!isEmpty && fromIndex >= 0 && toIndex >= 0 && fromIndex <= toIndex) {
            // Removes at fromIndex once per index; each removal shifts the next element into it.
            int index = fromIndex;
            while (index < toIndex) {
                // removeAtSafe ignores out-of-range indexes, so a toIndex past the end stops at it.
                removeAtSafe(list, fromIndex);
                index++;
            }
        }
    }

    public static final <T> int arraySizeOrZero(@Nullable T[] array) {
        boolean isEmpty = array == null || array.length == 0;
        if (isEmpty) {
            return 0;
        }
        return array.length;
    }

    /**
     * Returns the first value in array order that is below limit, not the smallest: for [5, 2, 1]
     * and limit 3 the answer is 2. A null or empty array, or no match, gives defaultValue.
     */
    public static final int firstLessThan(@Nullable int[] array, int limit, int defaultValue) {
        boolean isEmpty = array == null || array.length == 0;
        if (!isEmpty) {
            for (Number number : ArraysKt.asIterable(array)) {
                int value = number.intValue();
                if (value < limit) {
                    return value;
                }
            }
        }
        return defaultValue;
    }

    /**
     * Same scan as firstLessThan, but no match or a null or empty array gives null instead of a
     * default.
     */
    @Nullable
    public static final Integer firstLessThanOrNull(@Nullable int[] array, int limit) {
        boolean isEmpty = array == null || array.length == 0;
        if (!isEmpty) {
            for (Number number : ArraysKt.asIterable(array)) {
                int value = number.intValue();
                if (value < limit) {
                    return value;
                }
            }
        }
        return null;
    }

    /**
     * Nothing happens when list is null or collection is null or empty; otherwise the elements are
     * appended in the collection's iteration order.
     */
    public static final <T> void addAllIfNotEmpty(@Nullable List<T> list, @Nullable Collection<? extends T> collection) {
        boolean isEmpty;
        if (list != null) {
            isEmpty = collection == null || collection.isEmpty();
            if (!isEmpty) {
                list.addAll(collection);
            }
        }
    }

    /**
     * A null return does not tell an out-of-range index apart from a stored null element.
     */
    @Nullable
    public static final <T> T getOrNull(@Nullable List<? extends T> list, int index) {
        boolean isEmpty = list == null || list.isEmpty();
        if (isEmpty || index < 0 || index >= list.size()) {
            return null;
        }
        return list.get(index);
    }

    /**
     * The default covers only a null or empty map; for any other map the lookup result for the key
     * is returned as it stands.
     */
    @Nullable
    public static final <K, T> T getOrDefaultValue(@Nullable Map<K, ? extends T> map, @NotNull K key, @NotNull T def) {
        boolean isEmpty = map == null || map.isEmpty();
        if (isEmpty) {
            return def;
        }
        return map.get(key);
    }

    @NotNull
    public static final <T> T getOrElse(@Nullable List<? extends T> list, int index, @NotNull T def) {
        boolean isEmpty = list == null || list.isEmpty();
        if (isEmpty || index < 0 || index >= list.size()) {
            return def;
        }
        return list.get(index);
    }

    @Nullable
    public static final <T> T getOrNullArray(@Nullable T[] array, int index) {
        boolean isEmpty = array == null || array.length == 0;
        if (isEmpty || index < 0 || index >= array.length) {
            return null;
        }
        return array[index];
    }

    /**
     * list.remove(int) removes by position, so on a List<Integer> the index is never taken as an
     * element value.
     */
    public static final <T> void removeAtSafe(@Nullable List<T> list, int index) {
        boolean isEmpty = list == null || list.isEmpty();
        if (!isEmpty && index >= 0 && index < list.size()) {
            list.remove(index);
        }
    }

    public static final <T> int sizeOrZero(@Nullable List<? extends T> list) {
        boolean isEmpty = list == null || list.isEmpty();
        if (isEmpty) {
            return 0;
        }
        return list.size();
    }
}
