/*
 * A TextView that stands in for the map's bottom-left control strip. Its text is the label when
 * labelVisible is on and a label is set, otherwise the logo text when logoEnabled is on, otherwise
 * empty. Most setters only store values for the map to read back. Only setLogoEnabled and
 * setLabelVisible call refresh, so a label set by setLabel shows at the next refresh.
 */
package app.navi.lbs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.view.Gravity;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * The map's control strip at the bottom left: the logo, or the map's label while that is on. It
 * keeps the scale, zoom level and angle the map tells it and the values it hands over by type.
 */
public final class MapControlView extends TextView {
    public boolean logoEnabled = true;
    public boolean indicatorVisible;
    public boolean labelVisible;
    public boolean controlEnabled = true;
    public String label;
    public int labelFlag;
    public int controlScale;
    public int zoomLevel;
    public int angle;
    /**
     * Values are keyed by type; a type that was never set reads as 0 through getValue.
     */
    public final Map<Integer, Float> values = new HashMap<>();

    public MapControlView(Context context) {
        super(context);
        setGravity(Gravity.BOTTOM | Gravity.START);
        setTextColor(Color.DKGRAY);
        refresh();
    }

    public void setLogoEnabled(boolean enabled) {
        logoEnabled = enabled;
        refresh();
    }

    public void setIndicatorVisible(boolean visible) {
        indicatorVisible = visible;
    }

    public void setLabel(String key, int flag) {
        label = key;
        labelFlag = flag;
    }

    public void setLabelVisible(boolean visible) {
        labelVisible = visible;
        refresh();
    }

    public void setMapControlScale(int scale) {
        controlScale = scale;
    }

    public void setControlEnabled(boolean enabled) {
        controlEnabled = enabled;
        // Also sets the view's own enabled state, so that it follows the flag.
        setEnabled(enabled);
    }

    public void setZoomLevel(int level) {
        zoomLevel = level;
    }

    public void setAngle(int angle) {
        this.angle = angle;
    }

    public void setZoomScale(int type, float value) {
        values.put(type, value);
    }

    public float getValue(int type) {
        Float value = values.get(type);
        return value == null ? 0f : value;
    }

    /** Where the strip sits in the widget layer. */
    public Point getOrigin() {
        return new Point(getLeft(), getTop());
    }

    /** Laid out, so its origin is known. */
    public boolean isReady() {
        // Width stays 0 until the first layout pass, so getOrigin called before that returns an
        // unplaced 0,0.
        return getWidth() > 0;
    }

    public void refresh() {
        setText(labelVisible && label != null ? label : logoEnabled ? "地图" : "");
    }

    public void recycle() {
        // Clears the stored values and the text but keeps the flags and the label, so a later
        // refresh shows the same text again.
        values.clear();
        setText(null);
    }
}
