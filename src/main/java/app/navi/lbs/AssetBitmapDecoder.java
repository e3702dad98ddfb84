/*
 * Wraps an asset image in a BitmapDrawable that uses the context's resources.
 */
package app.navi.lbs;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Images of the SDK's assets as drawables.
 */
public final class AssetBitmapDecoder {
    private AssetBitmapDecoder() {
    }

    public static Drawable decodeDrawable(Context context, String name) {
        // A missing asset still gives a drawable, one with no bitmap, rather than null.
        return new BitmapDrawable(context.getResources(), AppInfo.loadBitmap(context, name));
    }
}
