/*
 * Shows a location button whose icon reflects a selected, pressed or unselected state; while
 * selected, releasing it centres the map on the user's position. The constructor loads three raw
 * bitmaps, keeps scaled copies for display and attaches a touch listener. showSelected switches
 * the state and icon, and destroy recycles every bitmap. Each step is guarded, so failures are
 * reported through ErrorReporter and printed instead of thrown.
 */
package app.navi.lbs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.location.Location;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.amap.api.maps.model.LatLng;
import com.autonavi.base.amap.api.mapcore.IAMapDelegate;

public final class LocationButtonView extends LinearLayout {
    /**
     * Gates the touch listener: while false, touches change no icon and move no camera.
     */
    public boolean selected;
    public ImageView iconView;
    /**
     * The raw bitmaps are kept beside their scaled copies so that destroy can recycle both.
     */
    public Bitmap selectedRaw;
    public Bitmap selectedIcon;
    public Bitmap pressedRaw;
    public Bitmap pressedIcon;
    public Bitmap unselectedRaw;
    public Bitmap unselectedIcon;
    public IAMapDelegate mapDelegate;

    @SuppressLint("ClickableViewAccessibility")
    public LocationButtonView(Context context, IAMapDelegate iAMapDelegate) {
        super(context);
        this.selected = false;
        this.mapDelegate = iAMapDelegate;

        try {
            this.selectedRaw = AppInfo.loadBitmap(context, "location_selected.png");
            this.selectedIcon = AppInfo.scaleBitmap(this.selectedRaw, ImageScaleType.FIT);
            this.pressedRaw = AppInfo.loadBitmap(context, "location_pressed.png");
            this.pressedIcon = AppInfo.scaleBitmap(this.pressedRaw, ImageScaleType.FIT);
            this.unselectedRaw = AppInfo.loadBitmap(context, "location_unselected.png");
            this.unselectedIcon = AppInfo.scaleBitmap(this.unselectedRaw, ImageScaleType.FIT);
            this.iconView = new ImageView(context);
            this.iconView.setImageBitmap(this.selectedIcon);
            // The listener returns false, so the view's own touch handling still runs; because the
            // view is clickable it claims the gesture, and the later ACTION_UP still reaches the
            // listener.
            this.iconView.setClickable(true);
            this.iconView.setPadding(0, 20, 20, 0);
            // Returns false on every path, so it never consumes the event itself.
            this.iconView.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    if (!selected) {
                        return false;
                    }
                    // Down shows the pressed icon. Up restores the selected icon, turns on the
                    // location layer and, if a location is known, shows its overlay and moves the
                    // camera there. A null location leaves the camera where it is.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        iconView.setImageBitmap(pressedIcon);
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        try {
                            iconView.setImageBitmap(selectedIcon);
                            mapDelegate.setMyLocationEnabled(true);
                            Location location = mapDelegate.getMyLocation();
                            if (location == null) {
                                return false;
                            }
                            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                            mapDelegate.showMyLocationOverlay(location);
                            // move the camera to the current location, keeping the zoom level
                            mapDelegate.moveCamera(CameraUpdateFactory2.createLatLngZoomUpdate(latLng, mapDelegate.getZoomLevel()));
                        } catch (Throwable e) {
                            ErrorReporter.report(e, "LocationView", "onTouch");
                            e.printStackTrace();
                        }
                    }
                    return false;
                }
            });
            this.addView(this.iconView);
        } catch (Throwable e) {
            ErrorReporter.report(e, "LocationView", "create");
            e.printStackTrace();
        }

    }

    /**
     * Removes the icon view first so it stops drawing the bitmaps, then recycles the scaled and
     * raw bitmaps and clears their fields. Because of the null checks, a second call does nothing
     * beyond removing views.
     */
    public final void destroy() {
        try {
            removeAllViews();
            if (this.selectedIcon != null) {
                AppInfo.recycleBitmap(selectedIcon);
            }

            if (this.pressedIcon != null) {
                AppInfo.recycleBitmap(pressedIcon);
            }

            if (this.unselectedIcon != null) {
                AppInfo.recycleBitmap(this.unselectedIcon);
            }

            selectedIcon = null;
            pressedIcon = null;
            unselectedIcon = null;
            if (this.selectedRaw != null) {
                AppInfo.recycleBitmap(selectedRaw);
                selectedRaw = null;
            }

            if (this.pressedRaw != null) {
                AppInfo.recycleBitmap(pressedRaw);
                pressedRaw = null;
            }

            if (this.unselectedRaw != null) {
                AppInfo.recycleBitmap(unselectedRaw);
                unselectedRaw = null;
            }
        } catch (Throwable e) {
            ErrorReporter.report(e, "LocationView", "destroy");
            e.printStackTrace();
        }

    }

    /**
     * The flag is set before the try, so touch gating follows the new state even if updating the
     * icon fails; invalidate asks for a redraw with the new bitmap.
     */
    public final void showSelected(boolean selected) {
        this.selected = selected;

        try {
            if (selected) {
                this.iconView.setImageBitmap(this.selectedIcon);
            } else {
                this.iconView.setImageBitmap(this.unselectedIcon);
            }

            this.iconView.invalidate();
        } catch (Throwable e) {
            ErrorReporter.report(e, "LocationView", "showSelect");
            e.printStackTrace();
        }

    }

}
