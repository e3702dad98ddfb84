/*
 * A floor-switch container that starts GONE and shows itself only through setVisible; its children
 * and its listener are dropped together by destroy.
 */
package com.amap.api.col.navi;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The map's indoor floor switch; hidden until the map shows an indoor building it may switch.
 */
public final class IndoorSwitchView extends LinearLayout {
    /**
     * Public and set through setListener; destroy nulls it.
     */
    public IndoorSwitchListener listener;

    public IndoorSwitchView(Context context) {
        super(context);
        setVisibility(GONE);
    }

    public void setVisible(boolean visible) {
        // False maps to GONE rather than INVISIBLE, so the hidden switch takes no layout space.
        setVisibility(visible ? VISIBLE : GONE);
    }

    public void setListener(IndoorSwitchListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        removeAllViews();
        listener = null;
    }

    /** Hears the floors the user picks. */
    public interface IndoorSwitchListener {
    }
}
