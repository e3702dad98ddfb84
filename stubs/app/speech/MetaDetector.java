/*
 * Stand-in for the speech SDK's native "meta" voice activity detector (not rebuilt): the same
 * energy threshold as the FixFrontDetector stand-in.
 */
package app.speech;

import android.content.Context;

public class MetaDetector extends FixFrontDetector {
    public MetaDetector(Context context, String param) {
        super(context, param);
    }
}
