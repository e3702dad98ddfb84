/*
 * Covers image recognition through RecognizeSession and the OcrEngine. setUp clears the
 * EngineManager and OcrEngine singletons and the shared speech parameters, so each test starts
 * uninitialized. Session answers arrive on a RequestListener; request records them and pumps the
 * main looper with SpeechSdkTest.idleUntil until completion. OcrEngine needs EngineManager first
 * and returns JSON with a count of dark pixels and the row bands they form.
 */
package app.recognition;

import static app.recognition.SpeechSdkTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;

import com.iflytek.cloud.RequestListener;
import com.iflytek.cloud.SpeechError;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.speech.SpeechConfig;

@RunWith(RobolectricTestRunner.class)
public class ImageRequestAndOcrTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        EngineManager.instance = null;
        OcrEngine.instance = null;
        SpeechConfig.params.clear();
    }

    /** Sends the data; answers what the listener heard, once it ended. */
    private List<String> request(RecognizeSession session, byte[] data) {
        List<String> heard = new ArrayList<>();
        // start must accept the data with 0. The answer itself arrives later, on the listener.
        assertEquals(0, session.start(data, new RequestListener() {
            @Override
            public void onEvent(int eventType, Bundle params) {
            }

            @Override
            public void onBufferReceived(byte[] buffer) {
                heard.add(new String(buffer, StandardCharsets.UTF_8));
            }

            @Override
            public void onCompleted(SpeechError error) {
                heard.add("completed " + (error == null ? null : error.getErrorCode()));
            }
        }));
        // Waits until the last recorded entry is the completion line, so buffers sent before it
        // are already in heard.
        idleUntil(() -> !heard.isEmpty() && heard.get(heard.size() - 1).startsWith("completed"), () -> "no end");
        return heard;
    }

    @Test
    public void imageRequestAnswersFromTheImageItGot() throws Exception {
        byte[] png;
        try (InputStream in = context.getAssets().open("iflytek/warning.png")) {
            png = in.readAllBytes();
        }
        RecognizeSession session = new RecognizeSession(context);
        session.setParameter("sub", "ifd");
        List<String> heard = request(session, png);
        // The first buffer is a JSON answer that echoes the sub parameter, the image's byte count
        // and its width, 48 for this asset.
        JSONObject answer = new JSONObject(heard.get(0));
        assertEquals("ifd", answer.getString("sub"));
        assertEquals(png.length, answer.getInt("bytes"));
        assertEquals(48, answer.getInt("width"));
        assertEquals("completed null", heard.get(1));

        // Empty data is refused at once with 20009, so no listener is needed.
        assertEquals(20009, session.start(new byte[0], null));
    }

    @Test
    public void cancelledRequestSessionCanBeDestroyed() {
        RecognizeSession session = new RecognizeSession(context);
        // destroy returns true on an unused session, and also after a start that was cancelled.
        assertTrue(session.destroy());
        session.start(new byte[] {1}, null);
        session.cancel();
        assertTrue(session.destroy());
    }

    @Test
    public void ocrMeasuresTheLinesOfInkUntilReleased() throws Exception {
        // Without an EngineManager, createInstance returns null.
        assertNull(OcrEngine.createInstance(context, null));
        EngineManager.createInstance(context, "appid=12345678");
        OcrEngine ocr = OcrEngine.createInstance(context, null);

        // White, with two dark bands: rows 2-3 and 6.
        Bitmap page = Bitmap.createBitmap(10, 8, Bitmap.Config.ARGB_8888);
        page.eraseColor(Color.WHITE);
        for (int x = 0; x < 10; x++) {
            page.setPixel(x, 2, Color.BLACK);
            page.setPixel(x, 3, Color.rgb(0, 0, 200));
            page.setPixel(x, 6, Color.DKGRAY);
        }
        JSONObject text = new JSONObject(ocr.recognizeBitmap(page));
        // Three dark rows of 10 pixels give ink 30; the blue pixel rgb(0,0,200) counts as ink too.
        // The adjacent rows 2 and 3 merge into one line, and row 6 stands alone.
        assertEquals(30, text.getInt("ink"));
        assertEquals("[{\"top\":2,\"bottom\":3},{\"top\":6,\"bottom\":6}]", text.getJSONArray("lines").toString());
        // The alternative path gives the same JSON for an ARGB_8888 bitmap, and null for an
        // RGB_565 copy.
        assertEquals(text.toString(), ocr.recognizeBitmapAlt(page));
        assertNull(ocr.recognizeBitmapAlt(page.copy(Bitmap.Config.RGB_565, false)));

        // In a 2x2 gray image, the two zero bytes are ink, one in each row. That gives ink 2 and a
        // single line spanning rows 0 to 1.
        byte[] gray = {(byte) 255, 0, 0, (byte) 255};
        assertEquals("{\"width\":2,\"height\":2,\"ink\":2,\"lines\":[{\"top\":0,\"bottom\":1}]}",
                ocr.recognizeBytes(gray, 0, 4, 2, 2));
        // Offset 1 with length 3 supplies fewer than the 2*2 bytes the size needs, and the result
        // is null.
        assertNull(ocr.recognizeBytes(gray, 1, 3, 2, 2));

        assertTrue(ocr.destroy());
        // After destroy, the singleton is gone and the released engine returns null.
        assertNull(OcrEngine.getInstance());
        assertNull(ocr.recognizeBitmap(page));
    }
}
