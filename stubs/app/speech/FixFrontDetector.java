/*
 * Stand-in for the speech SDK's native "fixfront" voice activity detector (not rebuilt). An energy
 * threshold: audio whose VolumeLevelCalculator level reaches "threshold" (default 5) is speech;
 * speech starts at the first loud piece and ends after TAIL_TIMEOUT_MS of quiet audio.
 */
package app.speech;

import android.content.Context;

import voice.util.VadDetector;
import voice.util.VolumeLevelCalculator;

public class FixFrontDetector extends VadDetector {
    private int threshold;
    private boolean speaking;
    private int quietMs;
    private int frames;

    public FixFrontDetector(Context context, String param) {
        super(context, param);
        SessionParams params = new SessionParams(param, null);
        threshold = params.getInt(THRESHOLD_KEY, 5);
    }

    /** One piece of 16 kHz 16-bit mono audio: silence, the start of speech, speech, or its end. */
    @Override
    public DetectResult detect(byte[] audioData, int offset, int dataSize, boolean recognizing) {
        byte[] piece = new byte[dataSize];
        System.arraycopy(audioData, offset, piece, 0, dataSize);
        int level = VolumeLevelCalculator.computeVolumeLevel(piece, dataSize);
        DetectResult result = new DetectResult();
        result.audioData = piece;
        result.volume = level;
        result.frameCount = ++frames;
        result.sampleCount = dataSize / 2;
        if (level >= threshold) {
            result.status = speaking ? DetectResult.TYPE_SPEECH : DetectResult.TYPE_START;
            speaking = true;
            quietMs = 0;
        } else if (speaking) {
            quietMs += dataSize / 2 * 1000 / SAMPLE_RATE;
            speaking = quietMs < TAIL_TIMEOUT_MS;
            result.status = speaking ? DetectResult.TYPE_SPEECH : DetectResult.TYPE_END;
        }
        result.vadState = speaking ? DetectResult.STATE_ACTIVE : DetectResult.STATE_IDLE;
        return result;
    }

    @Override
    public void reset() {
        speaking = false;
        quietMs = 0;
        frames = 0;
    }

    /** Takes "threshold"; other keys change nothing here. */
    @Override
    public void setParam(String key, String value) {
        if (THRESHOLD_KEY.equals(key)) {
            threshold = SessionParams.parseIntOr(value, threshold);
        }
    }

    /** Whether speech is going on. */
    @Override
    public boolean isRunning() {
        return speaking;
    }
}
