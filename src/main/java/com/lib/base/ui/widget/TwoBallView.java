/*
 * Draws two circles on the view's horizontal centre line that swap sides and take turns being
 * larger, either looping through an animator set or placed directly from a progress value.
 * createAnimators runs four animators together: two drive each ball's radius through its setter,
 * and two drive a position factor that update listeners turn into centerX + travelDistance *
 * factor. onMeasure and onSizeChanged refresh the centre, which the listeners, setProgress and
 * onDraw all read. setProgress does nothing while the animation runs, and startAnimation does
 * nothing unless the view is visible.
 */
package com.lib.base.ui.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import app.media.ContextProvider;
import app.util.FormatUtils;

/**
 * Loading indicator with two pulsing balls that swap places horizontally.
 */
public class TwoBallView extends View {

    /**
     * Mutable state for one circle: x and radius are written by the animators or setProgress and
     * read by onDraw, which takes the vertical position from the view's centerY.
     */
    public class Ball {

        public float x;
        public float radius;
        public int color;

        public float getX() {
            return x;
        }

        public int getColor() {
            return color;
        }

        public float getRadius() {
            return radius;
        }

        public void setX(float x) {
            this.x = x;
        }

        // Looked up by name through the "radius" property of ObjectAnimator.
        public void setRadius(float radius) {
            this.radius = radius;
        }

        public void setColor(int color) {
            this.color = color;
        }
    }

    /**
     * Half of what FormatUtils.dpToPx returns for 10, so the resting diameter is that full value;
     * DEFAULT_OFFSET uses the full value as the distance each ball travels either side of centre.
     * Both are computed when the class loads, so ContextProvider must supply a context by then.
     */
    public static final float DEFAULT_RADIUS = FormatUtils.dpToPx(ContextProvider.getContext(), 10.0F) / 2.0F;
    public static final float DEFAULT_OFFSET = FormatUtils.dpToPx(ContextProvider.getContext(), 10.0F);
    /**
     * Milliseconds, the same figure createAnimators passes to the animator set.
     */
    public static final int DEFAULT_DURATION = 1200;

    public final static int BALL_COLOR_LEFT = Color.parseColor("#3088ff");
    public final static int BALL_COLOR_RIGHT = Color.parseColor("#3088ff");

    /**
     * Centre in pixels, read on every animation frame and by setProgress and onDraw.
     */
    public float centerX;
    public float centerY;

    public float baseRadius = DEFAULT_RADIUS;
    public float travelDistance = DEFAULT_OFFSET;
    public long duration = DEFAULT_DURATION;

    public Ball leftBall;
    public Ball rightBall;
    public Paint paint;
    public AnimatorSet animatorSet;

    /**
     * Static accessors the anonymous update listeners in createAnimators use to reach the
     * enclosing view's fields.
     */
    public static float getTravelDistance(TwoBallView that) {
        return that.travelDistance;
    }

    public static float getCenterX(TwoBallView that) {
        return that.centerX;
    }

    public static Ball getLeftBall(TwoBallView that) {
        return that.leftBall;
    }

    public static Ball getRightBall(TwoBallView that) {
        return that.rightBall;
    }

    public TwoBallView(Context context) {
        this(context, null);
    }

    public TwoBallView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public TwoBallView(Context context, AttributeSet attributeSet, int defStyleAttrs) {
        super(context, attributeSet, defStyleAttrs);
        initView(context);
    }

    public final void initView(Context context) {
        leftBall = new Ball();
        rightBall = new Ball();

        leftBall.setColor(BALL_COLOR_LEFT);
        rightBall.setColor(BALL_COLOR_RIGHT);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The balls must exist before this call, because the radius animators are bound to those
        // Ball objects.
        createAnimators();
    }

    public final void createAnimators() {
        // Radius keyframes are fixed here from baseRadius, so a later change to baseRadius does
        // not reach them. With baseRadius 15 px: center 15, end 18, start 10.5.
        float center = baseRadius;
        float end = baseRadius * 1.2f;
        float start = center * 0.7f;

        // Five evenly spaced keyframes over 1200 ms give 300 ms per step: with radius 15 the left
        // ball grows to 18 at 300 ms, returns to 15 at 600 ms and shrinks to 10.5 at 900 ms.
        ValueAnimator leftRadiusAnimator = ObjectAnimator.ofFloat(
                leftBall,
                "radius",
                center, end, center, start, center
        );
        leftRadiusAnimator.setRepeatCount(ValueAnimator.INFINITE);

        // The left ball starts travelDistance left of centre, crosses the centre at 300 ms while
        // at its largest, reaches the right side at 600 ms and crosses back at 900 ms while at its
        // smallest.
        ValueAnimator leftPosAnimator = ValueAnimator.ofFloat(
                -1.0f,
                0.0f,
                1.0f,
                0.0f,
                -1.0f
        );
        leftPosAnimator.setRepeatCount(ValueAnimator.INFINITE);
        leftPosAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float factor = (float) valueAnimator.getAnimatedValue();
                float pos = getCenterX(TwoBallView.this) + getTravelDistance(TwoBallView.this) * factor;
                getLeftBall(TwoBallView.this).setX(pos);
                invalidate();
            }
        });
        // Mirror of the left radius: the right ball is smallest at the 300 ms crossing and largest
        // at the 900 ms one, so at each crossing one ball is clearly bigger and onDraw puts it in
        // front.
        ValueAnimator rightRadiusAnimator = ObjectAnimator.ofFloat(
                rightBall,
                "radius",
                center, start, center, end, center
        );
        rightRadiusAnimator.setRepeatCount(ValueAnimator.INFINITE);

        ValueAnimator rightPosAnimator = ValueAnimator.ofFloat(
                1.0f,
                0.0f,
                -1.0f,
                0.0f,
                1.0f
        );
        rightPosAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rightPosAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float factor = (float) valueAnimator.getAnimatedValue();
                float pos = getCenterX(TwoBallView.this) + getTravelDistance(TwoBallView.this) * factor;
                // No invalidate here; the left-position listener runs in the same set on the same
                // frames and already requests the redraw.
                getRightBall(TwoBallView.this).setX(pos);
            }
        });

        animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                leftRadiusAnimator,
                leftPosAnimator,
                rightRadiusAnimator,
                rightPosAnimator
        );
        // AnimatorSet.setDuration overrides the duration of all four child animators; setDuration
        // below can replace it later.
        animatorSet.setDuration(1200);
        // A linear interpolator keeps the keyframes exactly 300 ms apart, so the size peaks stay
        // aligned with the crossings.
        animatorSet.setInterpolator(new LinearInterpolator());
    }

    public void setProgress(float progress) {
        // Out-of-range values are ignored, and so is any call while the set runs, so manual
        // placement never competes with the animators.
        if (progress > 1.0f || progress < 0.0f) {
            return;
        }
        if (animatorSet.isRunning()) {
            return;
        }

        // Maps progress 0..1 onto a factor of -1..1. For progress 0.75 the factor is 0.5: the left
        // ball sits at centerX - 0.5 * travelDistance with radius 0.6 * baseRadius, and the right
        // ball at centerX + 0.5 * travelDistance with radius 0.75 * baseRadius.
        float factor = (progress - 0.5f) * 2.0f;
        leftBall.setX(centerX - travelDistance * factor);
        rightBall.setX(centerX + travelDistance * factor);

        leftBall.setRadius((0.2f + 0.8f * factor) * baseRadius);
        rightBall.setRadius((0.5f + 0.5f * factor) * baseRadius);

        // At progress 1 both formulas come out at 1.0 * baseRadius; this pins both radii to
        // exactly baseRadius regardless of float rounding.
        if (progress >= 1.0f) {
            leftBall.setRadius(baseRadius);
            rightBall.setRadius(baseRadius);
        }

        invalidate();
    }

    public void endAnimation() {
        if (animatorSet != null) {
            animatorSet.end();
        }
    }

    public void startAnimation() {
        // Starting is skipped when the view is not visible, and while already running so a
        // repeated call does not restart the cycle.
        if (getVisibility() != View.VISIBLE) {
            return;
        }
        if (animatorSet.isRunning()) {
            return;
        }
        if (animatorSet != null) {
            animatorSet.start();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The larger ball is drawn second so it overlaps the smaller one; on equal radii the right
        // ball ends up on top.
        if (leftBall.getRadius() > rightBall.getRadius()) {
            paint.setColor(rightBall.getColor());
            canvas.drawCircle(
                    rightBall.getX(),
                    centerY,
                    rightBall.getRadius(),
                    paint
            );

            paint.setColor(leftBall.getColor());
            canvas.drawCircle(
                    leftBall.getX(),
                    centerY,
                    leftBall.getRadius(),
                    paint
            );
        } else {
            paint.setColor(leftBall.getColor());
            canvas.drawCircle(
                    leftBall.getX(),
                    centerY,
                    leftBall.getRadius(),
                    paint
            );

            paint.setColor(rightBall.getColor());
            canvas.drawCircle(
                    rightBall.getX(),
                    centerY,
                    rightBall.getRadius(),
                    paint
            );
        }
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        // getWidth and getHeight still hold the last laid-out size at this point; onSizeChanged
        // sets the centre from the new size once layout applies it.
        centerX = getWidth() / 2f;
        centerY = getHeight() / 2f;
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        centerX = width / 2f;
        centerY = height / 2f;
    }

    /**
     * No invalidate is requested, so the new colour appears at the next draw, such as the next
     * animation frame.
     */
    public void setBallColor(int color) {
        leftBall.setColor(color);
        rightBall.setColor(color);
    }

    public void setDuration(long duration) {
        // The value is stored and also pushed to the existing set, which applies it to every child
        // animator.
        this.duration = duration;
        if (animatorSet != null) {
            animatorSet.setDuration(duration);
        }
    }
}
