package o00oOOOO;

import com.mapbox.bindgen.Value;

import org.jetbrains.annotations.NotNull;

/**
 * A style expression, kept as the value that the style reads (an operator and its arguments, or a
 * literal).
 */
public final class oo00oO {
    @NotNull
    public final Value value;

    public oo00oO(@NotNull Value value) {
        this.value = value;
    }
}
