/*
 * Compass button for a map view. The constructor builds two bitmaps from one needle image, a
 * larger one for the pressed state and a smaller one centred on a same-sized canvas for the normal
 * state. Touches swap between the two bitmaps, and releasing the button animates the camera back
 * to zero tilt and zero bearing. updateAngle turns and squashes the image through its matrix to
 * match the camera, and callers must run it whenever the camera changes. recycle releases all
 * three bitmaps.
 */
package app.navi.lbs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.amap.api.maps.model.CameraPosition;
import com.autonavi.base.amap.api.mapcore.IAMapDelegate;

public final class CompassView extends LinearLayout {

    public IAMapDelegate mapDelegate;
    public ImageView compassImage;
    public Bitmap normalBitmap;
    public Bitmap pressedBitmap;
    public Bitmap needleBitmap;
    public Matrix matrix = new Matrix();


    public CompassView(Context context, IAMapDelegate iAMapDelegate) {
        super(context);
        this.mapDelegate = iAMapDelegate;

        try {
            // The loaded image is scaled twice: to 0.8 of BASE_SCALE for the pressed bitmap, then
            // to 0.7 of BASE_SCALE, which replaces needleBitmap.
            this.needleBitmap = AppInfo.loadBitmap(context, "maps_dav_compass_needle_large.png");
            this.pressedBitmap = AppInfo.scaleBitmap(this.needleBitmap,
                ImageScaleType.BASE_SCALE * 0.80f);
            this.needleBitmap = AppInfo.scaleBitmap(this.needleBitmap,
                ImageScaleType.BASE_SCALE * 0.70f);
            // If either scale fails, no ImageView is created. updateAngle then does nothing,
            // because it checks compassImage for null.
            if (this.pressedBitmap == null || this.needleBitmap == null) {
                return;
            }
            // Normal state: the smaller needle centred on a canvas the size of the pressed one
            this.normalBitmap = Bitmap.createBitmap(this.pressedBitmap.getWidth(),
                this.pressedBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(this.normalBitmap);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setFilterBitmap(true);
            // The offsets centre the needle. For example, an 80-pixel pressed canvas and a
            // 70-pixel needle give a 5-pixel inset on each side.
            canvas.drawBitmap(this.needleBitmap,
                (this.pressedBitmap.getWidth() - this.needleBitmap.getWidth()) / 2.0f,
                (this.pressedBitmap.getHeight() - this.needleBitmap.getHeight()) / 2.0f, paint);
            this.compassImage = new ImageView(context);
            // MATRIX scale type is required, or the matrix set by updateAngle would be ignored.
            this.compassImage.setScaleType(ImageView.ScaleType.MATRIX);
            this.compassImage.setImageBitmap(this.normalBitmap);
            this.compassImage.setClickable(true);
            updateAngle();
            this.compassImage.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public final boolean onTouch(View v, MotionEvent event) {
                    try {
                        // Touches are ignored until the map has loaded.
                        if (!CompassView.this.mapDelegate.isMaploaded()) {
                            return false;
                        }
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            CompassView.this.compassImage.setImageBitmap(CompassView.this.pressedBitmap);
                        } else if (event.getAction() == MotionEvent.ACTION_UP) {
                            CompassView.this.compassImage.setImageBitmap(CompassView.this.normalBitmap);
                            CameraPosition cameraPosition =
                                CompassView.this.mapDelegate.getCameraPosition();
                            // The camera keeps its target and zoom, and tilt and bearing (the
                            // third and fourth arguments) are both set to zero.
                            CompassView.this.mapDelegate
                                .animateCamera(CameraUpdateFactory2.createCameraUpdate(
                                    new CameraPosition(cameraPosition.target, cameraPosition.zoom,
                                        0.0f, 0.0f)));
                        }
                        // Returning false leaves the event unconsumed, so other touch handling
                        // still runs.
                        return false;
                    } catch (Throwable th) {
                        ErrorReporter.report(th, "CompassView", "onTouch");
                        th.printStackTrace();
                        return false;
                    }
                }
            });
            addView(this.compassImage);
        } catch (Throwable th) {
            ErrorReporter.report(th, "CompassView", "create");
            th.printStackTrace();
        }
    }

    /**
     * Removes the image view first and then recycles each bitmap. If updateAngle runs later, it
     * creates a new matrix.
     */
    public final void recycle() {
        try {
            removeAllViews();
            if (this.normalBitmap != null) {
                AppInfo.recycleBitmap(this.normalBitmap);
            }
            if (this.pressedBitmap != null) {
                AppInfo.recycleBitmap(this.pressedBitmap);
            }
            if (this.needleBitmap != null) {
                AppInfo.recycleBitmap(this.needleBitmap);
            }
            if (this.matrix != null) {
                this.matrix.reset();
                this.matrix = null;
            }
            this.needleBitmap = null;
            this.normalBitmap = null;
            this.pressedBitmap = null;
        } catch (Throwable th) {
            ErrorReporter.report(th, "CompassView", "destroy");
            th.printStackTrace();
        }
    }

    /**
     * Recomputes the matrix whenever the compass becomes visible, so the needle matches the
     * current camera.
     */
    public final void setCompassVisible(boolean visible) {
        if (visible) {
            setVisibility(View.VISIBLE);
            updateAngle();
            return;
        }
        setVisibility(View.GONE);
    }

    public final void updateAngle() {
        try {
            if (this.mapDelegate != null && this.compassImage != null) {
                int id = 0;
                // The engine ID defaults to 0 when there is no GL engine.
                if (this.mapDelegate.getGLMapEngine() != null) {
                    id = this.mapDelegate.getGLMapEngine().getEngineIDWithType(1);
                }
                float cameraDegree = this.mapDelegate.getCameraDegree(id);
                float mapAngle = this.mapDelegate.getMapAngle(id);
                // The pivot is the centre of the drawable.
                float bounds = this.compassImage.getDrawable().getBounds().width() / 2.0f;
                float bounds2 = this.compassImage.getDrawable().getBounds().height() / 2.0f;
                if (this.matrix == null) {
                    this.matrix = new Matrix();
                }
                // Rotate against the map bearing and flatten by the camera tilt
                this.matrix.reset();
                this.matrix.postRotate(-mapAngle, bounds, bounds2);
                // Tilt is converted from degrees to radians. A 60° tilt squashes the image to half
                // its height, and 0° leaves it unchanged. A bearing of 30° turns the image by
                // -30°.
                this.matrix.postScale(1.0f, (float) Math.cos((3.141592653589793D * cameraDegree) / 180.0d),
                    bounds, bounds2);
                this.compassImage.setImageMatrix(this.matrix);
            }
        } catch (Throwable th) {
            ErrorReporter.report(th, "CompassView", "invalidateAngle");
            th.printStackTrace();
        }
    }
}
