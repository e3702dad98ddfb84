/*
 * Stand-in for the speech SDK's image and face request engine and the cloud service behind it
 * (neither is rebuilt). It answers from the bytes it got: their length and checksum and, for an
 * image, its size, as one JSON buffer on a thread of its own.
 */
package com.iflytek.cloud.thirdparty;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.iflytek.cloud.RequestListener;
import com.iflytek.cloud.SpeechError;

import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;

import org.json.JSONObject;

import app.speech.SessionParams;

public class ImageRequestEngine {
    private final SessionParams params;
    private volatile boolean cancelled;

    public ImageRequestEngine(Context context, SessionParams params) {
        this.params = params == null ? new SessionParams() : params.copy();
    }

    /**
     * Sends the data ("sub" names the service, "ifr" by default); the listener hears the answer,
     * then the end. 20009 for no data; data that is no image ends with error 20012.
     */
    public int start(byte[] data, RequestListener listener) {
        if (data == null || data.length == 0) {
            return 20009;
        }
        byte[] bytes = data.clone();
        new Thread(() -> answer(bytes, listener), "image-request").start();
        return 0;
    }

    private void answer(byte[] data, RequestListener listener) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, bounds);
        SpeechError error = null;
        try {
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                throw new SpeechError(20012);
            }
            CRC32 crc = new CRC32();
            crc.update(data);
            String answer = new JSONObject().put("ret", 0).put("sub", params.getOrDefault("sub", "ifr"))
                    .put("bytes", data.length).put("crc", Long.toHexString(crc.getValue()))
                    .put("width", bounds.outWidth).put("height", bounds.outHeight).toString();
            if (!cancelled) {
                listener.onBufferReceived(answer.getBytes(StandardCharsets.UTF_8));
            }
        } catch (SpeechError e) {
            error = e;
        } catch (Exception e) {
            error = new SpeechError(20999);
        }
        if (!cancelled) {
            listener.onCompleted(error);
        }
    }

    /** Cancels the request: the listener hears nothing more. */
    public void cancel() {
        cancelled = true;
    }

    /** Releases the engine. */
    public boolean destroy() {
        cancelled = true;
        return true;
    }
}
