/*
 * Stand-in for the speech SDK's native OCR engine (not rebuilt). It reads no characters: it
 * measures the image it got, its size, its dark (ink) pixels and the lines of text they form
 * (runs of rows holding ink), and answers that as JSON.
 */
package app.speech;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import voice.util.BitmapUtils;

public class LocalOcrCore {
    /** Gray levels below this are ink. */
    private static final int INK = 128;
    private boolean released;

    public LocalOcrCore(Context context, String resourcePath) {
    }

    /** Recognizes an image of any config, through an ARGB_8888 copy where it is not one. */
    public String recognizeBitmap(Bitmap bitmap) {
        return recognizeBitmapAlt(bitmap.getConfig() == Bitmap.Config.ARGB_8888 ? bitmap
                : bitmap.copy(Bitmap.Config.ARGB_8888, false));
    }

    /** Recognizes an ARGB_8888 image through its gray copy (BitmapUtils); null for other images. */
    public String recognizeBitmapAlt(Bitmap bitmap) {
        Bitmap grayBitmap = BitmapUtils.convertToGray8(bitmap);
        if (grayBitmap == null) {
            return null;
        }
        int width = grayBitmap.getWidth();
        byte[] gray = new byte[width * grayBitmap.getHeight()];
        for (int i = 0; i < gray.length; i++) {
            gray[i] = (byte) Color.alpha(grayBitmap.getPixel(i % width, i / width));
        }
        return recognizeBytes(gray, 0, gray.length, width, grayBitmap.getHeight());
    }

    /**
     * Recognizes an 8-bit gray image of width x height from data at offset; null when length holds
     * less than the image, or once released.
     */
    public String recognizeBytes(byte[] data, int offset, int length, int width, int height) {
        if (released || width <= 0 || height <= 0 || length < width * height || offset + length > data.length) {
            return null;
        }
        int ink = 0;
        JSONArray lines = new JSONArray();
        int top = -1;
        try {
            for (int y = 0; y <= height; y++) {
                boolean inked = false;
                for (int x = 0; y < height && x < width; x++) {
                    if ((data[offset + y * width + x] & 0xff) < INK) {
                        ink++;
                        inked = true;
                    }
                }
                if (inked && top < 0) {
                    top = y;
                } else if (!inked && top >= 0) {
                    lines.put(new JSONObject().put("top", top).put("bottom", y - 1));
                    top = -1;
                }
            }
            return new JSONObject().put("width", width).put("height", height).put("ink", ink)
                    .put("lines", lines).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public void release() {
        released = true;
    }
}
