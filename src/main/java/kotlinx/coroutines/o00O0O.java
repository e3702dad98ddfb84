package kotlinx.coroutines;

import kotlin.PublishedApi;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.JvmField;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

/**
 * A coroutine context element; a context holds at most one, looked up by the key OooO0O0.
 */
@PublishedApi
public final class o00O0O extends AbstractCoroutineContextElement {
    @NotNull
    public static final OooO00o_2 OooO0O0 = new OooO00o_2(null);

    @JvmField
    public boolean OooO00o;

    public static final class OooO00o_2 implements CoroutineContext.Key<o00O0O> {
        public OooO00o_2() {
        }

        /**
         * Ignores the marker and runs the no-argument constructor.
         */
        public OooO00o_2(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    public o00O0O() {
        super(OooO0O0);
    }
}
