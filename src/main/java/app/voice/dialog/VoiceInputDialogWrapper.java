/*
 * Wraps VoiceInputDialog in a SpeechDialog so it can be shown and dismissed as a dialog, passing
 * listener and parameter settings through to the view it creates.
 */
package app.voice.dialog;

import android.content.Context;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.thirdparty.SpeechDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;

import java.util.Locale;

import speech.messages.LocalizedStrings;

public class VoiceInputDialogWrapper extends SpeechDialog {
    public VoiceInputDialogWrapper(Context context, InitListener listener) {
        super(context);

        // The casts in setListener and setParameter depend on view being set here.
        view = new VoiceInputDialog(context, listener);
    }

    public void setListener(RecognizerDialogListener listener) {
        ((VoiceInputDialog) view).setResultListener(listener);
    }

    public void setParameter(String key, String value) {
        ((VoiceInputDialog) view).setParameter(key, value);
    }

    /**
     * Sets the locale in LocalizedStrings, which updateViews reads when it next sets the title and
     * waiting text.
     */
    public void setLanguage(Locale locale) {
        LocalizedStrings.setLocale(locale);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void show() {
        super.show();
    }
}
