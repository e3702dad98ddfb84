/*
 * Checks VoiceInputDialogWrapper and its VoiceInputDialog view while they drive a SpeechRecognizer
 * on audio the test writes. setUp clears the static EngineManager and SpeechRecognizer instances
 * and the SpeechConfig params, creates an engine, sets audio_source to -1 and collects listener
 * results and errors in order in heard. Helpers wait a second of main looper time before showing
 * or tapping, read the volume circle's radius from its clip path, and look up text views by tag.
 * The tests cover a result, an error with a tap to retry, and a tap that closes the dialog.
 */
package app.voice.dialog;

import static app.recognition.SpeechSdkTest.audio;
import static app.recognition.SpeechSdkTest.concat;
import static app.recognition.SpeechSdkTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.RectF;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialogListener;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.recognition.EngineManager;
import app.recognition.SpeechRecognizer;
import app.speech.SpeechConfig;
import speech.messages.LocalizedStrings;

@RunWith(RobolectricTestRunner.class)
public class VoiceInputDialogTest {
    private final List<String> heard = new ArrayList<>();
    private VoiceInputDialogWrapper dialog;
    private VoiceInputDialog view;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        // These singletons are static, so they are reset before each test to keep a recognizer
        // from an earlier test out.
        EngineManager.instance = null;
        SpeechRecognizer.instance = null;
        SpeechConfig.params.clear();
        EngineManager.createInstance(context, "appid=12345678");
        dialog = new VoiceInputDialogWrapper(context, null);
        view = (VoiceInputDialog) dialog.view;
        dialog.setParameter("audio_source", "-1");
        dialog.setListener(new RecognizerDialogListener() {
            @Override
            public void onResult(RecognizerResult results, boolean isLast) {
                heard.add("result " + results.getResultString());
            }

            @Override
            public void onError(SpeechError error) {
                heard.add("error " + error.getErrorCode());
            }
        });
    }

    /** Shows the dialog, or taps it, after the 300 ms in which a restart is ignored. */
    private void later(Runnable action) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        action.run();
    }

    private void write(byte[] pcm) {
        // Each write must return 0 or the test fails at once.
        assertEquals(0, SpeechRecognizer.getInstance().writeAudio(pcm, 0, pcm.length));
    }

    private float volumeRadius() {
        RectF bounds = new RectF();
        // The radius is half the width of the clip path's bounds, and the path grows with the
        // shown volume.
        view.volumeView.clipPath.computeBounds(bounds, true);
        return bounds.width() / 2;
    }

    private String text(String tag) {
        return ((TextView) view.findViewWithTag(tag)).getText().toString();
    }

    @Test
    public void showsListensShowsTheVolumeAndHandsOnTheResult() {
        later(dialog::show);
        assertTrue(dialog.isShowing());
        assertEquals(VoiceInputDialog.STATE_RECOGNIZING, view.state);
        assertEquals(LocalizedStrings.getTitle(2), text("title"));
        assertEquals(0, volumeRadius(), 0);

        // The first chunk must make the circle grow above 0, and idleUntil keeps running the
        // looper until it does.
        write(audio(300, 20000));
        idleUntil(() -> volumeRadius() > 0, () -> "no volume shown");
        // The loudest level, 30, shows as volume 6: the full icon's half width.
        assertEquals(view.volumeView.emptyIcon.getIntrinsicWidth() / 2f, volumeRadius(), 0.5f);

        // After the second chunk the result arrives; the dialog then closes by itself and destroy
        // releases the recognizer.
        write(audio(2000, 0));
        idleUntil(() -> !heard.isEmpty(), () -> "no result");
        assertEquals("result {\"sn\":1,\"ls\":true,\"ws\":[{\"cw\":[{\"w\":\"6\"}]}]}", heard.get(0));
        assertFalse(dialog.isShowing());
        // destroy returns true once the dialog is closed and the recognizer instance is gone
        // afterwards.
        assertTrue(dialog.destroy());
        assertNull(SpeechRecognizer.getInstance());
    }

    @Test
    public void anErrorShowsItsMessageAndATapRetries() {
        // With vad_bos at 1000, the chunk written here makes the recognizer report the expected
        // error code instead of a result.
        dialog.setParameter("vad_bos", "1000");
        later(dialog::show);
        write(audio(1200, 0));
        idleUntil(() -> !heard.isEmpty(), () -> "no error");

        assertEquals("error 10118", heard.get(0));
        assertTrue(dialog.isShowing());
        assertEquals(VoiceInputDialog.STATE_ERROR, view.state);
        assertEquals(View.VISIBLE, view.findViewWithTag("error").getVisibility());
        assertEquals(View.GONE, view.findViewWithTag("title").getVisibility());
        String message = new SpeechError(10118).getErrorDescription();
        // The error text is the SDK's description, then a line with the localized code label and
        // the code in parentheses.
        assertEquals(message + "\n(" + LocalizedStrings.getErrorCodeName(0) + ":10118)", text("errtxt"));

        // In the error state a tap, made after the 300 ms guard, restarts listening, and a fresh
        // recording then yields a result.
        later(view::performClick);
        assertEquals(VoiceInputDialog.STATE_RECOGNIZING, view.state);
        assertTrue(SpeechRecognizer.getInstance().isListening());
        write(concat(audio(300, 20000), audio(2000, 0)));
        idleUntil(() -> heard.size() > 1, () -> "no result after the retry");
        assertTrue(heard.get(1).startsWith("result "));
    }

    @Test
    public void aTapOnTheNoNetworkErrorCancelsTheDialog() {
        later(dialog::show);
        // destroy returns false while the dialog is still showing.
        assertFalse(dialog.destroy());
        // showError is called directly with this code; the tap then cancels the dialog and stops
        // listening instead of retrying.
        view.showError(new SpeechError(20001));
        later(view::performClick);
        assertFalse(dialog.isShowing());
        assertFalse(SpeechRecognizer.getInstance().isListening());
    }
}
