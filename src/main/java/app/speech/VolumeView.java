/*
 * Draws a volume indicator by painting the empty icon and then the full icon clipped to a circle
 * whose radius grows with the volume. Both drawables are centred on the origin when the view is
 * built, and onDraw moves the origin to the view centre so the icons and the circle share that
 * point. setVolume only rebuilds the clip path, so a redraw must be requested separately for a
 * change to show.
 */
package app.speech;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.iflytek.cloud.thirdparty.DebugLog;

/**
 * 音量显示视图
 */
public class VolumeView extends View {
    /**
     * 抗锯齿
     */
    public PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(Paint.ANTI_ALIAS_FLAG, Paint.FILTER_BITMAP_FLAG);

    public Drawable emptyIcon;
    /**
     * 根据音量增加，而显示该部分时，将Path区域外的不显示
     */
    public Path clipPath;

    public Drawable fullIcon;

    /**
     * 具有两个资源文件，一个为空音量时的，一个为全音量时的。
     *
     * @param context
     */
    public VolumeView(Context context) {
        super(context);
        try {
            emptyIcon = AssetResources.getCachedDrawable(getContext(), "voice_empty");
            fullIcon = AssetResources.getCachedDrawable(getContext(), "voice_full");

            // Bounds run from minus half the size to plus half, which centres the icon on (0,0).
            // For example, a 100x80 icon gets (-50,-40,50,40).
            emptyIcon.setBounds(new Rect(0 - emptyIcon.getIntrinsicWidth() / 2, 0 - emptyIcon.getIntrinsicHeight() / 2, emptyIcon
                    .getIntrinsicWidth() / 2, emptyIcon.getIntrinsicHeight() / 2));
            fullIcon.setBounds(new Rect(0 - fullIcon.getIntrinsicWidth() / 2, 0 - fullIcon.getIntrinsicHeight() / 2, fullIcon
                    .getIntrinsicWidth() / 2, fullIcon.getIntrinsicHeight() / 2));

            clipPath = new Path();
            // Volume 0 gives a zero-radius circle, so at first only the empty icon is visible.
            setVolume(0);
        } catch (Exception e) {
            DebugLog.error(e);
        }
    }

    @Override
    public void finalize() throws Throwable {
        emptyIcon = null;
        fullIcon = null;

        super.finalize();
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.save();
        canvas.setDrawFilter(drawFilter);
        canvas.translate(getWidth() / 2, getHeight() / 2);
        emptyIcon.draw(canvas);
        // The clip is applied after the empty icon is drawn, so it limits only the full icon.
        // restore removes both the clip and the translation.
        canvas.clipPath(clipPath);
        fullIcon.draw(canvas);
        canvas.restore();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // With a background, its minimum size replaces the spec size as the desired size, and
        // resolveSize then fits that size to the parent's constraints.
        Drawable bg = getBackground();
        if (bg != null) {
            width = bg.getMinimumWidth();
            height = bg.getMinimumHeight();
        }
        width = resolveSize(width, widthMeasureSpec);
        height = resolveSize(height, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    /**
     * 设置音量大小
     * <p/>
     * 共有0~6的音量，当volume<1时，显示音量为空时的视图，当volume>=6时，显示满音量时的视图。
     *
     * @param volume the volume to set
     */
    public void setVolume(int volume) {
        clipPath.reset();
        // The radius is width*volume/12 in integer arithmetic. At volume 6 the circle reaches half
        // the width, covering the icon horizontally. For example, width 100 at volume 1 gives 8.
        clipPath.addCircle(0, 0, emptyIcon.getIntrinsicWidth() * volume / 12, Path.Direction.CCW);
    }

}
