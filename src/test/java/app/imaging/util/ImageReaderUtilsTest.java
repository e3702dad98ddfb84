/*
 * Checks that the reader built by ImageReaderUtils.createBuilder keeps the width and height given
 * to the builder and the format set on it, under Robolectric so a platform ImageReader can exist
 * in a JVM test.
 */
package app.imaging.util;

import static org.junit.Assert.assertEquals;

import android.graphics.ImageFormat;
import android.media.ImageReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageReaderUtilsTest {
    @Test
    public void builderMakesAReaderOfTheGivenSize() {
        ImageReader reader = ImageReaderUtils.createBuilder(640, 480)
                .setImageFormat(ImageFormat.YUV_420_888)
                .setMaxImages(2)
                .build();
        assertEquals(640, reader.getWidth());
        assertEquals(480, reader.getHeight());
        assertEquals(ImageFormat.YUV_420_888, reader.getImageFormat());
        reader.close();
    }
}
