/*
 * Geometry helpers for RectF: offsetClamped moves a rect unless it already sits on an optional
 * limit in the direction of travel, and toRect converts it to an integer Rect.
 * offsetClamped$default clears chosen limits by mask bits before delegating.
 */
package app.files;

import android.graphics.Rect;
import android.graphics.RectF;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RectFExtKt {
    public static final void offsetClamped(@NotNull RectF rectF, float dx, float dy, @Nullable Float minLeft, @Nullable Float minTop, @Nullable Float maxRight, @Nullable Float maxBottom) {
        // A move is dropped on an axis when the rect already touches the limit in that direction.
        boolean blockX = dx <= 0.0f && minLeft != null && rectF.left <= minLeft.floatValue()
                || dx > 0.0f && maxRight != null && rectF.right >= maxRight.floatValue();
        boolean blockY = dy <= 0.0f && minTop != null && rectF.top <= minTop.floatValue()
                || dy > 0.0f && maxBottom != null && rectF.bottom >= maxBottom.floatValue();
        // With left 0, minLeft 0, dx -5 and dy 3, only the vertical move is kept.
        rectF.offset(blockX ? 0.0f : dx, blockY ? 0.0f : dy);
    }

    @NotNull
    public static final Rect toRect(@NotNull RectF rectF) {
        // The casts truncate toward zero, so 1.7 becomes 1 and -1.7 becomes -1.
        return new Rect((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom);
    }

    /**
     * Mask bits 4, 8, 16 and 32 clear minLeft, minTop, maxRight and maxBottom; mask 48 leaves only
     * the minimum limits.
     */
    public static void offsetClamped$default(RectF rectF, float dx, float dy, Float minLeft, Float minTop, Float maxRight, Float maxBottom, int mask, Object marker) {
        if ((mask & 4) != 0) {
            minLeft = null;
        }
        if ((mask & 8) != 0) {
            minTop = null;
        }
        if ((mask & 16) != 0) {
            maxRight = null;
        }
        if ((mask & 32) != 0) {
            maxBottom = null;
        }
        offsetClamped(rectF, dx, dy, minLeft, minTop, maxRight, maxBottom);
    }
}
