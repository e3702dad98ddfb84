/*
 * Decodes an image stream into a density-scaled Bitmap. It wraps the bitmap as a NinePatchDrawable
 * when it carries a valid nine-patch chunk, or as a plain BitmapDrawable otherwise.
 * decodeNinePatchDrawable drives the flow: decodeBitmap fills in source and target densities, and
 * createDrawable picks the wrapper.
 */
package app.speech;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import java.io.InputStream;

public class BitmapDecoder {

    public static int density;


    public static Bitmap decodeBitmap(Resources res, TypedValue value, InputStream is,
            Rect padding, Options opts) {
        if(opts == null){
            opts = new Options();
        }

        // Densities the caller already set are kept, and only zeros are filled in.
        // TypedValue.DENSITY_DEFAULT maps to 160 dpi, and DENSITY_NONE leaves inDensity at 0 so no
        // scaling happens. Any other value, such as 240, is used as it is.
        if (opts.inDensity == 0 && value != null) {
            final int density = value.density;
            if (density == TypedValue.DENSITY_DEFAULT) {
                opts.inDensity = DisplayMetrics.DENSITY_DEFAULT;
            } else if (density != TypedValue.DENSITY_NONE) {
                opts.inDensity = density;
            }
        }
        
        // The target is the screen density, so a 240 source on a 480 dpi screen doubles the
        // bitmap's width and height.
        if (opts.inTargetDensity == 0 && res != null) {
            opts.inTargetDensity = res.getDisplayMetrics().densityDpi;
        }
        
        return BitmapFactory.decodeStream(is, padding, opts);
    }

    public static Drawable createDrawable(Resources res, Bitmap bitmap, byte[] chunk,
                                           Rect rect, String name){
        if (chunk != null) {
            return new NinePatchDrawable(res, bitmap, chunk, rect, name);
        } else {
            return new BitmapDrawable(res, bitmap);
        }
    }

    public static Drawable decodeNinePatchDrawable(Resources res, TypedValue value,
                                                   InputStream is, String srcName, Options options) {
        if (is == null) {
            return null;
        }

        // Receives the nine-patch padding that decodeStream reads from the image.
        Rect padding = new Rect();
        if(options == null){
            options = new Options();
        }
        Bitmap bitmap = decodeBitmap(res, value, is, padding, options);
        if (bitmap != null) {
            byte[] chunk = bitmap.getNinePatchChunk();
            boolean isNinePatch = (chunk != null) && NinePatch.isNinePatchChunk(chunk); 
            // A plain image drops both the chunk and the padding, so createDrawable falls back to
            // BitmapDrawable.
            if (!isNinePatch) {
                chunk = null;
                padding = null;
            }
            
            return createDrawable(res, bitmap, chunk, padding, srcName);
        }

        // Null is returned when decoding fails, just as it is for a null stream.
        return null;
    }

}
