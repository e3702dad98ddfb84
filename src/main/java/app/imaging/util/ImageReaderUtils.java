/*
 * Returns a new ImageReader.Builder for the given width and height.
 */
package app.imaging.util;

import android.media.ImageReader;

public final class ImageReaderUtils {
    public static ImageReader.Builder createBuilder(int width, int height) {
        return new ImageReader.Builder(width, height);
    }
}
