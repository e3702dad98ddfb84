/*
 * Static helpers used by the SDK's views. They load asset images, scale them, recycle bitmaps and
 * drawables, log failures that were caught, and test whether a point lies in a rectangle.
 */
package app.navi.lbs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

/**
 * The helpers of the SDK's views: asset images, their scaling and release, failures they catch.
 */
public final class AppInfo {
    private AppInfo() {
    }

    /** Nothing to load: the application context is the one NaviWrapper gave ViewInflater. */
    public static void ensureLoaded() {
    }

    /** A failure a view caught and carried on from. */
    public static void logException(Throwable th) {
        // The failure is logged at warn level under tag "AMapNavi", with its stack trace.
        Log.w("AMapNavi", "caught", th);
    }

    /** An image of the SDK's assets; null when it is missing. */
    public static Bitmap loadBitmap(Context context, String name) {
        // try-with-resources closes the stream. A missing asset throws IOException and gives null,
        // and undecodable data also makes decodeStream return null.
        try (InputStream in = context.getAssets().open(name)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    /** A copy scaled by the factor; null for no bitmap. */
    public static Bitmap scaleBitmap(Bitmap bitmap, float scale) {
        if (bitmap == null) {
            return null;
        }
        // Each side is rounded and then kept to at least 1 px. For example, 3×5 at 0.1 gives
        // 0.3→0→1 and 0.5→1, so the result is 1×1.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    public static void recycleBitmap(Bitmap bitmap) {
        // Bitmaps already recycled are skipped, so a second call does nothing.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /** Releases the image of a bitmap drawable. */
    public static void recycleDrawable(Drawable drawable) {
        // Other drawable kinds are ignored. Any other holder of the same bitmap can no longer draw
        // it after this.
        if (drawable instanceof BitmapDrawable) {
            recycleBitmap(((BitmapDrawable) drawable).getBitmap());
        }
    }

    public static boolean containsPoint(Rect rect, int x, int y) {
        // Rect.contains counts the left and top edges as inside and the right and bottom edges as
        // outside, and an empty rect contains no point.
        return rect.contains(x, y);
    }
}
