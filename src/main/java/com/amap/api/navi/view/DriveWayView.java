/*
 * Draws the lane strip as equal cells across the view's width, one for each entry of
 * backgroundLane, and colours each cell by the matching entry of frontLane. setLaneInfo stores the
 * data and calls invalidate, and onDraw reads it again on every redraw.
 */
package com.amap.api.navi.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.amap.api.navi.model.AMapLaneInfo;

/**
 * The lanes at the next junction: one cell a lane, the lanes to take in blue, the others grey.
 */
public class DriveWayView extends View {
    /**
     * A single Paint is used for every cell, and its colour is set again before each rectangle.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private AMapLaneInfo laneInfo;

    public DriveWayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Passing null clears the strip: onDraw then returns without drawing anything.
     */
    public void setLaneInfo(AMapLaneInfo laneInfo) {
        this.laneInfo = laneInfo;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (laneInfo == null || laneInfo.backgroundLane == null || laneInfo.backgroundLane.length == 0) {
            return;
        }
        int lanes = laneInfo.backgroundLane.length;
        // For example, a width of 300 with 4 lanes gives cells of 75, so lane 1 is drawn from 77
        // to 148 and neighbouring cells are 4 apart.
        float cell = (float) getWidth() / lanes;
        for (int i = 0; i < lanes; i++) {
            // A lane to take has its own byte in frontLane; 0xFF there marks none.
            boolean take = laneInfo.frontLane != null && i < laneInfo.frontLane.length && laneInfo.frontLane[i] != (byte) 0xFF;
            paint.setColor(take ? Color.rgb(0x1E, 0x6F, 0xE0) : Color.GRAY);
            canvas.drawRect(i * cell + 2, 0, (i + 1) * cell - 2, getHeight(), paint);
        }
    }
}
