/*
 * Builds an atmosphere description by running the caller's block against a new
 * AtmosphereDslReceiverImpl and returning that receiver. Unlike createAtmosphere, it attaches no
 * style manager. A null block throws before anything is created.
 */
package style;

import com.mapbox.maps.extension.style.atmosphere.generated.AtmosphereDslReceiver;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class AtmosphereDslKt {
    @NotNull
    public static final AtmosphereDslReceiverImpl atmosphere(@NotNull Function1<? super AtmosphereDslReceiver, Unit> block) {
        Intrinsics.checkNotNullParameter(block, "block");
        AtmosphereDslReceiverImpl atmosphereDslReceiverImpl = new AtmosphereDslReceiverImpl();
        block.invoke(atmosphereDslReceiverImpl);
        return atmosphereDslReceiverImpl;
    }
}
