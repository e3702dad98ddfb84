/*
 * Draws ShadowDrawable backgrounds on a recording canvas and checks the recorded shapes, paints
 * and geometry. Legacy graphics mode has Robolectric record each draw call, and draw() reads them
 * back by index: the shadow shape first, then the fill.
 */
package app.ui.shadow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowLegacyCanvas;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class ShadowDrawableTest {
    private final View view = new View(RuntimeEnvironment.getApplication());

    /** Sizes the view's background as the view would and draws it on a recording canvas. */
    private ShadowLegacyCanvas draw(ShadowDrawable drawable) {
        // The 200 by 100 bounds are the base of every expected coordinate below.
        drawable.setBounds(0, 0, 200, 100);
        Canvas canvas = new Canvas();
        drawable.draw(canvas);
        return (ShadowLegacyCanvas) shadowOf(canvas);
    }

    @Test
    public void rectDrawsShadowThenFillInsideTheInsetBounds() {
        ShadowDrawable.setColoredShadow(view, Color.RED, 12, Color.BLACK, 18, 0, 6);
        // Setting the shadow also switches the view to a software layer.
        assertEquals(View.LAYER_TYPE_SOFTWARE, view.getLayerType());
        ShadowDrawable drawable = (ShadowDrawable) view.getBackground();
        ShadowLegacyCanvas canvas = draw(drawable);

        // The bounds shrink by 18 on each side and move up by 6: left 18-0=18, top 18-6=12, right
        // 200-18=182, bottom 100-18-6=76.
        RectF inset = new RectF(18, 12, 182, 76);
        ShadowCanvas.RoundRectPaintHistoryEvent shadow = canvas.getDrawnRoundRect(0);
        ShadowCanvas.RoundRectPaintHistoryEvent fill = canvas.getDrawnRoundRect(1);
        assertEquals(inset, shadow.rect);
        // The shadow shape uses a transparent paint colour, while the fill uses the background
        // colour RED and the corner radius 12.
        assertEquals(Color.TRANSPARENT, shadow.paint.getColor());
        assertEquals(Color.RED, fill.paint.getColor());
        assertEquals(12f, fill.rx, 0f);
    }

    @Test
    public void ovalIsACircleOnTheShorterSideAndColoursMakeAGradient() {
        ShadowDrawable.setShadowWithShape(view, ShadowDrawable.SHAPE_OVAL, Color.BLUE, 12, Color.BLACK, 10, 0, 0);
        ShadowCanvas.CirclePaintHistoryEvent circle = draw((ShadowDrawable) view.getBackground()).getDrawnCircle(1);
        // With 10 taken off each side the inner box is 180 by 80, so the circle fits the shorter
        // side: radius 80/2=40, centred at 200/2=100.
        assertEquals(100f, circle.centerX, 0f);
        assertEquals(40f, circle.radius, 0f);

        ShadowDrawable.setGradientShadow(view, new int[]{Color.RED, Color.BLUE}, 12, Color.BLACK, 10, 0, 0);
        ShadowDrawable gradient = (ShadowDrawable) view.getBackground();
        draw(gradient);
        // With two colours the fill paint carries a shader, checked once a draw has run.
        assertNotNull(gradient.fillPaint.getShader());
    }
}
