/*
 * An immutable holder of a bindgen Value, the form in which an expression is handed to the style.
 */
package com.mapbox.maps.extension.style.expressions.generated;

import com.mapbox.bindgen.Value;

import org.jetbrains.annotations.NotNull;

/**
 * A style expression, kept as the value that the style reads (an operator and its arguments, or a
 * literal).
 */
public final class Expression {
    @NotNull
    public final Value value;

    public Expression(@NotNull Value value) {
        this.value = value;
    }
}
