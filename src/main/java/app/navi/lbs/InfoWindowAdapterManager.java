/*
 * Chooses the info window view for a map overlay. With an app adapter set, the window and contents
 * come from it, and only for Marker overlays. Without one, it builds a plain TextView and keeps it
 * in ownWindow, so that later updateContent calls can change the text.
 */
package app.navi.lbs;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BasePointOverlay;
import com.amap.api.maps.model.Marker;

/**
 * Makes the info window of a marker: the app's adapter when one is set, else the map's own
 * custom window, its title over its snippet.
 */
public final class InfoWindowAdapterManager {
    public final Context context;
    public AMap.InfoWindowAdapter adapter;
    public TextView ownWindow;

    public InfoWindowAdapterManager(Context context) {
        this.context = context;
    }

    public void setInfoWindowAdapter(AMap.InfoWindowAdapter adapter) {
        this.adapter = adapter;
    }

    /** Whether the map's own window is used (the app set no adapter). */
    public boolean isCustomEnabled() {
        return adapter == null;
    }

    public View getInfoWindow(BasePointOverlay overlay) {
        if (adapter != null) {
            // With an adapter set, overlays that aren't Markers get no window at all.
            return overlay instanceof Marker ? adapter.getInfoWindow((Marker) overlay) : null;
        }
        // A new TextView is made on each call and replaces the stored one, so updateContent only
        // reaches the window built last.
        ownWindow = new TextView(context);
        ownWindow.setTextColor(Color.BLACK);
        ownWindow.setPadding(16, 8, 16, 24);
        updateContent(overlay.getTitle(), overlay.getSnippet());
        return ownWindow;
    }

    /** The app's contents for the window's frame. */
    public View getInfoContents(BasePointOverlay overlay) {
        return adapter != null && overlay instanceof Marker ? adapter.getInfoContents((Marker) overlay) : null;
    }

    /** The own window shows the overlay's title and snippet, each line only when it is set. */
    public void updateContent(String title, String snippet) {
        if (ownWindow != null) {
            // Example: title "A" and snippet "B" give "A\nB". A null title shows only "B", and
            // when both are null the text is set to null.
            ownWindow.setText(title == null ? snippet : snippet == null ? title : title + "\n" + snippet);
        }
    }
}
