/*
 * Immutable pair of two nullable strings with getters; nothing in it checks or relates the two
 * values.
 */
package app.billing;

import androidx.annotation.Nullable;

public final class StringPair {
    @Nullable
    public final String first;
    @Nullable
    public final String second;

    /**
     * Either or both arguments may be null.
     */
    public StringPair(@Nullable String first, @Nullable String second) {
        this.first = first;
        this.second = second;
    }

    @Nullable
    public String getFirst() {
        return this.first;
    }

    @Nullable
    public String getSecond() {
        return this.second;
    }
}
