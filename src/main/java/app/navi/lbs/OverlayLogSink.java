/*
 * The same sink as NormalLogSink, except that its lines are tagged "overlay".
 */
package app.navi.lbs;

/**
 * The link log's sink for map overlays (markers, lines, polygons).
 */
public final class OverlayLogSink extends NormalLogSink {
    public OverlayLogSink() {
        super("overlay");
    }
}
