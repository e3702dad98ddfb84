/*
 * Draws a filled rounded rect or circle with a drop shadow as a view background. setBounds shrinks
 * the drawing rect by the shadow radius and shifts it against the shadow offset, and draw then
 * paints the shape twice: first with a transparent paint whose shadow layer casts the shadow, then
 * with the fill, a solid color or a horizontal gradient. The static helpers build one through
 * Builder, switch the view to a software layer and set it as the background.
 */
package app.ui.shadow;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

public class ShadowDrawable extends Drawable {
    public static final int SHAPE_RECT = 1;
    public static final int SHAPE_OVAL = 2;
    public int shape;
    public int[] colors;
    public Paint fillPaint;
    public Paint shadowPaint;
    public int radius;
    public int shadowRadius;
    public int shadowDx;
    public int shadowDy;
    public RectF bounds;

    /**
     * shadowPaint's own color is transparent, so only its shadow layer shows; the fill paint gets
     * its color or shader later, in draw.
     */
    public ShadowDrawable(int shape, int[] colors, int radius, int shadowColor, int shadowRadius, int dx, int dy) {
        this.shape = shape;
        this.colors = colors;
        this.radius = radius;
        this.shadowRadius = shadowRadius;
        this.shadowDx = dx;
        this.shadowDy = dy;
        shadowPaint = new Paint();
        shadowPaint.setColor(Color.TRANSPARENT);
        shadowPaint.setAntiAlias(true);
        shadowPaint.setShadowLayer(shadowRadius, dx, dy, shadowColor);
        shadowPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
    }

    public static void setShadow(View v, int radius, int shadowColor, int shadowRadius, int dx, int dy) {
        ShadowDrawable sd = new ShadowDrawable.Builder()
                .setRadius(radius)
                .setShadowColor(shadowColor)
                .setShadowRadius(shadowRadius)
                .setDx(dx)
                .setDy(dy).build();
        // Software rendering draws the paint's shadow layer for shapes, which hardware rendering
        // does not do on older platform versions.
        v.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(v, sd);
    }

    public static void setColoredShadow(View v, int color, int radius, int shadowColor, int shadowRadius, int dx, int dy) {
        ShadowDrawable sd = new ShadowDrawable.Builder()
                .setColor(color)
                .setRadius(radius)
                .setShadowColor(shadowColor)
                .setShadowRadius(shadowRadius)
                .setDx(dx)
                .setDy(dy).build();
        v.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(v, sd);
    }

    public static void setShadowWithShape(View v, int shape, int color, int radius, int shadowColor, int shadowRadius, int dx, int dy) {
        ShadowDrawable sd = new ShadowDrawable.Builder()
                .setShape(shape)
                .setColor(color)
                .setRadius(radius)
                .setShadowColor(shadowColor)
                .setShadowRadius(shadowRadius)
                .setDx(dx)
                .setDy(dy).build();
        v.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(v, sd);
    }

    /**
     * Takes any drawable, but still switches the view to a software layer first.
     */
    public static void setDrawableBackground(View v, Drawable drawable) {
        v.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(v, drawable);
    }

    public static void setGradientShadow(View v, int[] colors, int radius, int shadowColor, int shadowRadius, int dx, int dy) {
        ShadowDrawable sd = new ShadowDrawable.Builder()
                .setColors(colors)
                .setRadius(radius)
                .setShadowColor(shadowColor)
                .setShadowRadius(shadowRadius)
                .setDx(dx)
                .setDy(dy).build();
        v.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(v, sd);
    }

    /**
     * bounds is set only in setBounds, so draw relies on the framework having given the drawable
     * its bounds first.
     */
    @Override
    public void draw(@NonNull Canvas canvas) {
        if (colors != null) {
            // One color fills solid; two or more become a left-to-right gradient across the shrunk
            // bounds, clamped at the ends.
            if (colors.length == 1) {
                fillPaint.setColor(colors[0]);
            } else {
                Shader mShader = new LinearGradient(bounds.left, bounds.height() / 2, bounds.right,
                        bounds.height() / 2, colors, null, Shader.TileMode.CLAMP);
                fillPaint.setShader(mShader);
            }
        }
        // Any shape other than SHAPE_RECT is drawn as a circle whose diameter is the shorter side,
        // centred in bounds.
        if (shape == SHAPE_RECT) {
            // The shadow goes first so that the fill is painted over it.
            canvas.drawRoundRect(bounds, radius, radius, shadowPaint);
            canvas.drawRoundRect(bounds, radius, radius, fillPaint);
        } else {
            canvas.drawCircle(bounds.centerX(), bounds.centerY(), Math.min(bounds.width(), bounds.height()) / 2, shadowPaint);
            canvas.drawCircle(bounds.centerX(), bounds.centerY(), Math.min(bounds.width(), bounds.height()) / 2, fillPaint);
        }
    }

    /**
     * Only the shadow paint takes the alpha here; the fill paint keeps its own.
     */
    @Override
    public void setAlpha(int alpha) {
        shadowPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        shadowPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * With bounds 0, 0, 100, 60, shadowRadius 18, dx 0 and dy 4, the shape becomes 18, 14, 82, 38;
     * its shadow then reaches down to 38 + 4 + 18 = 60, the bottom edge.
     */
    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        this.bounds = new RectF(left + shadowRadius - shadowDx, top + shadowRadius - shadowDy,
                right - shadowRadius - shadowDx, bottom - shadowRadius - shadowDy);
    }

    /**
     * The defaults give a transparent rounded rect with corner radius 12, a shadow blur of 18 and
     * no offset, in a translucent black shadow color.
     */
    public static class Builder {
        public int[] colors;
        public int shape = SHAPE_RECT;
        public int radius = 12;
        public int shadowColor = Color.parseColor("#4d000000");
        public int shadowRadius = 18;
        public int dx = 0;
        public int dy = 0;

        public Builder() {
            // A one-entry transparent array gives a shadow with an invisible fill until setColor
            // or setColors is called.
            colors = new int[1];
            colors[0] = Color.TRANSPARENT;
        }

        public ShadowDrawable build() {
            return new ShadowDrawable(shape, colors, radius, shadowColor, shadowRadius, dx, dy);
        }

        public Builder setRadius(int radius) {
            this.radius = radius;
            return this;
        }

        public Builder setShape(int shape) {
            this.shape = shape;
            return this;
        }

        /**
         * Replaces only the first entry of colors, so it gives a solid fill only while the array
         * has a single entry.
         */
        public Builder setColor(int color) {
            colors[0] = color;
            return this;
        }

        public Builder setColors(int[] colors) {
            this.colors = colors;
            return this;
        }

        public Builder setDx(int dx) {
            this.dx = dx;
            return this;
        }

        public Builder setShadowColor(int shadowColor) {
            this.shadowColor = shadowColor;
            return this;
        }

        public Builder setDy(int dy) {
            this.dy = dy;
            return this;
        }

        public Builder setShadowRadius(int shadowRadius) {
            this.shadowRadius = shadowRadius;
            return this;
        }
    }
}
