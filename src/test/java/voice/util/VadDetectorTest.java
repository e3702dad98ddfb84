/*
 * Checks VadDetector's default engine and how its state moves across successive chunks of
 * synthetic PCM from SpeechSdkTest.audio, where each chunk is given as a duration in milliseconds
 * and an amplitude. One detector keeps its state between detect calls, so the order of calls in
 * the first test matters: silence, a start, continuing speech, then enough quiet to end it. setUp
 * clears the shared INSTANCE so that one test's detector does not leak into the next.
 */
package voice.util;

import static app.recognition.SpeechSdkTest.audio;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.speech.FixFrontDetector;
import app.speech.MetaDetector;

@RunWith(RobolectricTestRunner.class)
public class VadDetectorTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // createDetector stores the detector it makes here, as getDetector shows, so it has to be
        // cleared for each test.
        VadDetector.INSTANCE = null;
    }

    private static int status(VadDetector detector, int ms, int amplitude) {
        byte[] pcm = audio(ms, amplitude);
        // Feeds the whole buffer from offset 0 and keeps only the status.
        return detector.detect(pcm, 0, pcm.length, true).status;
    }

    @Test
    public void findsSpeechInLoudAudioAndNoneInSilence() {
        // With null parameters the default engine is a FixFrontDetector.
        VadDetector detector = VadDetector.createDetector(context, null);
        assertTrue(detector instanceof FixFrontDetector);
        assertSame(detector, VadDetector.getDetector());

        assertEquals(VadDetector.DetectResult.TYPE_SILENCE, status(detector, 500, 0));
        assertEquals(VadDetector.DetectResult.TYPE_START, status(detector, 100, 20000));
        assertEquals(VadDetector.DetectResult.TYPE_SPEECH, status(detector, 100, 20000));
        assertTrue(detector.isRunning());
        // One second of quiet after speech still counts as speech, because the end needs more
        // quiet than that.
        assertEquals(VadDetector.DetectResult.TYPE_SPEECH, status(detector, 1000, 0));
        // Two seconds of quiet end the speech.
        assertEquals(VadDetector.DetectResult.TYPE_END, status(detector, 1000, 0));
        assertFalse(detector.isRunning());

        // Quiet speech is speech once the threshold is lowered.
        assertEquals(VadDetector.DetectResult.TYPE_SILENCE, status(detector, 100, 500));
        // The threshold is passed as a string value under THRESHOLD_KEY.
        detector.setParam(VadDetector.THRESHOLD_KEY, "1");
        assertEquals(VadDetector.DetectResult.TYPE_START, status(detector, 100, 500));
    }

    @Test
    public void theEngineComesFromTheParameters() {
        // An unknown engine name or a library that cannot be found gives null, not the default
        // detector.
        assertNull(VadDetector.buildDetector(context, "vad_engine=other"));
        assertNull(VadDetector.buildDetector(context, "lib_name=missing_vad"));
        assertTrue(VadDetector.buildDetector(context, "vad_engine=META") instanceof MetaDetector);
    }
}
