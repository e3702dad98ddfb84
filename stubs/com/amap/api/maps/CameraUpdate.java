/* Stand-in for the map SDK's camera change: a step from one camera position to the next. */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

import java.util.function.UnaryOperator;

public final class CameraUpdate {
    private final UnaryOperator<CameraPosition> step;

    CameraUpdate(UnaryOperator<CameraPosition> step) {
        this.step = step;
    }

    CameraPosition apply(CameraPosition from) {
        return step.apply(from);
    }
}
