/*
 * zzl returns Collections.emptyList, a shared immutable list that throws when anything is added to
 * it.
 */
package com.google.android.gms.internal.play_billing;

import java.util.Collections;
import java.util.List;

/**
 * Lists of the billing library.
 */
public final class zzco {
    private zzco() {}

    /** The empty list. */
    public static <E> List<E> zzl() {
        return Collections.emptyList();
    }
}
