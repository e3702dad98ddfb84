/*
 * Shows a speech-recognition panel that starts listening when shown. While the user speaks it
 * displays a volume meter, while results are awaited a spinner, and on failure a styled error
 * message with clickable links. The recognizer callbacks in recognizerListener, the tap handler
 * onClick and the support-link handler in initViews all set the shared state field and then call
 * updateViews, which toggles the title, volume, waiting and error panels to match. initViews must
 * run first, since these methods find their child views through containerView. Results and errors
 * are passed on to the listener given to setResultListener.
 */
package app.voice.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.thirdparty.SpeechDialogView;
import com.iflytek.cloud.thirdparty.DebugLog;
import com.iflytek.cloud.ui.RecognizerDialogListener;

import app.recognition.SpeechRecognizer;

import speech.messages.LocalizedStrings;

import app.speech.AudioFocusCompat;
import app.speech.AppConfig;
import app.speech.AppIdEncoder;
import app.speech.AssetResources;
import app.speech.VolumeView;

/**
 * Dialog around a SpeechRecognizer. State moves between RECOGNIZING, WAITING and ERROR, and
 * updateViews shows the panel that matches the current state.
 */
public final class VoiceInputDialog extends SpeechDialogView implements
        View.OnClickListener {
    public static int volumeLevels = 9;

    /**
     * Both the view and the recognizer use the application context; the recognizer is created
     * before initViews and receives the init listener.
     */
    public VoiceInputDialog(Context ctx, InitListener listener) {
        super(ctx.getApplicationContext());

        recognizer = SpeechRecognizer.createInstance(ctx.getApplicationContext(), listener);

        initViews();
    }

    public void fillErrorText(TextView text, SpeechError err) {
        final String s = recognizer.getParameter("view_tips_plain");

        // plain is true unless view_tips_plain is set to false or 0, ignoring case; a missing
        // parameter counts as true.
        boolean plain = s != null && (s.equalsIgnoreCase("false") || s.equalsIgnoreCase("0"))
                ? false : true;

        // LinkMovementMethod makes links in the HTML respond to taps; the spans are then rebuilt
        // on top of this text.
        text.setText(Html.fromHtml(err.getHtmlDescription(plain)));
        text.setMovementMethod(LinkMovementMethod.getInstance());
        text.bringToFront();

        CharSequence textcs = text.getText();

        // Html.fromHtml returns a Spanned, so this branch rebuilds the styling: the text is copied
        // without spans, each URLSpan is replaced by a UrlClickSpan over the same range, and color
        // and size spans are laid over the two parts of the message.
        if (textcs instanceof Spannable) {
            int end = textcs.length();
            Spannable sp = (Spannable) text.getText();
            URLSpan[] urlSpans = sp.getSpans(0, end, URLSpan.class);
            SpannableStringBuilder style = new SpannableStringBuilder(textcs);
            style.clearSpans();

            for (URLSpan urlSpan : urlSpans) {
                UrlClickSpan clickSpan = new UrlClickSpan(urlSpan.getURL());
                style.setSpan(clickSpan, sp.getSpanStart(urlSpan),
                        sp.getSpanEnd(urlSpan), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }

            // Span ranges come from description string lengths. For example, with a non-plain
            // description of length 10 and a plain one of length 30, secondLen is 26, the first
            // style covers 0 to 10 and the second color covers 11 to 27.
            int firstLen = err.getHtmlDescription(false).length();

            int secondLen = err.getHtmlDescription(true).length() - 4;

            style.setSpan(new ForegroundColorSpan(AssetResources.getThemeColors()[0]), 0, firstLen,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            style.setSpan(new AbsoluteSizeSpan(AssetResources.getSizes()[0], true), 0, firstLen,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The second part is styled only for plain messages, and its size span runs to the end
            // of the text.
            if (plain) {
                style.setSpan(new ForegroundColorSpan(AssetResources.getThemeColors()[1]),
                        firstLen + 1, secondLen + 1,
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

                style.setSpan(new AbsoluteSizeSpan(AssetResources.getSizes()[1], true),
                        firstLen + 1, end,
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }

            text.setText(style);
        }

    }

    @Override
    public void onShow() {
        super.onShow();

        // Showing the panel starts a new recognition session, subject to the 300 ms guard in
        // startRecognizing.
        startRecognizing();
    }

    @Override
    public void onDismiss() {
        // A session that is still listening is cancelled, so no result or error for it arrives
        // after the panel has gone.
        if (recognizer.isListening()) {
            recognizer.cancel();
        }

        super.onDismiss();
    }

    @Override
    public boolean destroy() {
        // Views are released and the recognizer destroyed only when the base class reports
        // success; the return value is then the recognizer's own.
        if (super.destroy()) {
            release();

            return recognizer.destroy();
        }

        return false;
    }

    public void initViews() {
        try {

            final Context appContext = getContext().getApplicationContext();

            // The layout is inflated from assets into this view; the tags looked up below
            // (textlink, container, waiting, control) must exist in it.
            View layout = AssetResources.inflateLayout(appContext, "recognize",
                    this);

            layout.setBackgroundDrawable(AssetResources
                    .getCachedDrawable(appContext.getApplicationContext(), "voice_bg.9"));

            TextView supportText = (TextView) layout.findViewWithTag("textlink");
            supportText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            supportText.setText("语音识别能力由讯飞输入法提供");

            supportText.setLinksClickable(true);

            // Tapping the support text restarts listening and opens a web page whose query carries
            // the encoded app id.
            supportText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        Uri uri = Uri.parse("http://www.xunfei.cn/?appid="
                                + AppIdEncoder.encode(AppConfig.getAppId()));
                        DebugLog.debug(uri.toString());
                        Intent it = new Intent(Intent.ACTION_VIEW, uri);

                        // The activity is started from the application context, which needs
                        // FLAG_ACTIVITY_NEW_TASK.
                        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        // State returns to recognizing and the session is restarted before the
                        // page opens; any exception only logs a warning.
                        state = STATE_RECOGNIZING;
                        updateViews();

                        recognizer.stopListening();
                        beginListening();

                        appContext.getApplicationContext().startActivity(it);
                    } catch (Exception cex) {
                        DebugLog.warn("failed");
                    }
                }
            });

            containerView = (LinearLayout) layout.findViewWithTag("container");

            AudioFocusCompat.enableSoftwareLayer(this);

            volumeView = new VolumeView(appContext.getApplicationContext());

            // Height 0 with weight 1 lets the volume meter take the leftover height of the
            // container; index 1 places it after the first child.
            LinearLayout.LayoutParams volumeParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT, 0, 1);

            volumeParams.bottomMargin = 20;
            containerView.addView(volumeView, 1, volumeParams);

            FrameLayout waitingView = (FrameLayout) containerView.findViewWithTag("waiting");

            waitingView.findViewWithTag("control").setBackgroundDrawable(AssetResources.getCachedDrawable(getContext(), "waiting"));

            // One full turn about the view's centre every 700 ms, repeated forever at constant
            // speed; showWaiting starts it on the control view.
            spinAnimation = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF,
                    0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);

            spinAnimation.setRepeatCount(Animation.INFINITE);
            spinAnimation.setInterpolator(new LinearInterpolator());
            spinAnimation.setDuration(700);
        } catch (Exception ex) {
            // A failure is only logged, so fields assigned after the failing step stay null.
            DebugLog.error(ex);
        }
    }

    /**
     * Fills the error panel, stores the error as this view's tag and switches to STATE_ERROR;
     * exceptions are logged rather than thrown.
     */
    public final void showError(final SpeechError err) {
        try {
            final LinearLayout errorView = (LinearLayout) containerView
                    .findViewWithTag("error");


            TextView textView = (TextView) errorView.findViewWithTag("errtxt");

            fillErrorText(textView, err);

            errorView.findViewWithTag("errview").setBackgroundDrawable(AssetResources.getCachedDrawable(getContext(), "warning"));

            // onClick reads this tag to decide between cancelDialog and a restart.
            setTag(err);

            state = STATE_ERROR;
            updateViews();

        } catch (Exception ex) {
            DebugLog.error(ex);
        }
    }

    public void setParameter(String key, String value) {
        recognizer.setParameter(key, value);
    }

    /**
     * Starts the spinner on the waiting control and switches to STATE_WAITING; exceptions are
     * logged.
     */
    public final void showWaiting() {
        try {
            FrameLayout waitingView = (FrameLayout) containerView.findViewWithTag("waiting");

            waitingView.findViewWithTag("control").startAnimation(spinAnimation);

            state = STATE_WAITING;
            updateViews();
        } catch (Exception ex) {
            DebugLog.error(ex);
        }
    }

    /**
     * Drops references to the container and volume meter so they can be collected; updateViews
     * needs containerView, so it must not run after this.
     */
    public final void release() {
        if (null != containerView) {
            containerView.destroyDrawingCache();
            containerView = null;
        }

        volumeView = null;

        System.gc();
    }

    /**
     * Values for state; updateViews leaves the panels unchanged for any other value, such as the
     * initial 0.
     */
    static final int STATE_RECOGNIZING = 1;

    static final int STATE_WAITING = 2;

    static final int STATE_ERROR = 3;

    // Fields.
    public LinearLayout containerView;

    /**
     * volatile so writes from the click and callback handlers are visible to onVolumeChanged on
     * whichever thread it runs.
     */
    public volatile int state;

    public VolumeView volumeView = null;

    public RotateAnimation spinAnimation = null;

    public SpeechRecognizer recognizer;

    /**
     * Time of the last startRecognizing call in elapsedRealtime milliseconds; 0 before the first
     * call.
     */
    public long lastStartTime = 0;

    public RecognizerListener recognizerListener = new RecognizerListener() {

        @Override
        public void onBeginOfSpeech() {
        }

        @Override
        public void onEndOfSpeech() {
            showWaiting();
        }

        @Override
        public void onError(SpeechError err) {
            // A null error, or a panel that is not showing, dismisses instead of showing the
            // error; the result listener is told in both cases, possibly with null.
            if (null != err && showing) {
                showError(err);
            } else {
                dismissDialog();
            }

            if (null != resultListener) {
                resultListener.onError(err);
            }
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            if (isLast) {
                // The final result triggers dismissDialog before it is forwarded.
                dismissDialog();
            }

            if (null != resultListener) {
                resultListener.onResult(results, isLast);
            }
        }

        @Override
        public void onVolumeChanged(final int amp, byte[] data) {
            // The meter moves only while recognizing. (amp + 2) / 5 uses integer division: amp 0
            // to 2 gives 0, 3 to 7 gives 1, and 13 gives 3.
            if (state == STATE_RECOGNIZING && null != volumeView) {
                volumeView.setVolume((amp + 2) / 5);
                volumeView.invalidate();
            }
        }
    };

    /**
     * Also registers this view as its own click listener, so taps reach onClick only after a
     * listener has been set.
     */
    public void setResultListener(RecognizerDialogListener listener) {
        resultListener = listener;

        this.setOnClickListener(this);
    }

    public RecognizerDialogListener resultListener;

    public final void startRecognizing() {
        DebugLog.debug("startRecognizing");
        // lastStartTime is updated even when the call is then ignored. For example, starts at 5000
        // and 5200 ms give diff 200, so the second returns early, and a third at 5450 is also
        // ignored because it is measured from 5200.
        long diff = lastStartTime;

        lastStartTime = SystemClock.elapsedRealtime();

        diff = lastStartTime - diff;

        // Ignore restarts that come within 300 ms of the previous one.
        if (diff < 300) {
            return;
        }

        recognizer.setParameter("msc.skin", "default");

        int ret = recognizer.startListening(recognizerListener);

        // A non-zero code from startListening is shown as an error; zero switches to the
        // recognizing panel.
        if (ret != 0) {
            showError(new SpeechError(ret));
        } else {
            beginListening();
        }
    }

    public final void beginListening() {
        // Recreates the meter if release cleared it, so updateViews can call it.
        if (null == volumeView) {
            volumeView = new VolumeView(getContext().getApplicationContext());
        }

        state = STATE_RECOGNIZING;
        updateViews();
    }

    /**
     * Looks up the panels by tag on each call, so containerView and volumeView must both be
     * non-null. The waiting branch does not touch the error panel.
     */
    public final void updateViews() {
        FrameLayout waitingView = (FrameLayout) containerView
                .findViewWithTag("waiting");

        TextView titleView = (TextView) containerView.findViewWithTag("title");

        LinearLayout errorView = (LinearLayout) containerView
                .findViewWithTag("error");

        TextView waitingTextView = (TextView) waitingView.findViewWithTag("tips");

        if (state == STATE_RECOGNIZING) {

            errorView.setVisibility(View.GONE);
            titleView.setVisibility(View.VISIBLE);
            waitingView.setVisibility(View.GONE);

            // The recognizing branch resets the title to the localized text, overwriting any text
            // set through setTitle, and restarts the meter from 0.
            titleView.setText(LocalizedStrings.getTitle(LocalizedStrings.MSG_INDEX_2B));

            volumeView.setVolume(0);
            volumeView.invalidate();
            volumeView.setVisibility(View.VISIBLE);

        } else if (state == STATE_WAITING) {
            titleView.setVisibility(View.GONE);
            volumeView.setVisibility(View.GONE);

            waitingView.setVisibility(View.VISIBLE);
            waitingTextView.setVisibility(View.VISIBLE);
            waitingTextView.setText(LocalizedStrings.getTitle(LocalizedStrings.MSG_INDEX_3B));

        } else if (state == STATE_ERROR) {
            titleView.setVisibility(View.GONE);
            volumeView.setVisibility(View.GONE);
            waitingView.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        int current = state;
        // A tap while recognizing ends audio input early and shows the spinner while results are
        // awaited.
        if (current == STATE_RECOGNIZING) {
            recognizer.stopListening();
            showWaiting();
        } else if (current == STATE_ERROR) {
            // Error 20001 calls cancelDialog. Any other error, or no tag, restarts recognition.
            if (null != view.getTag() && ((SpeechError) view.getTag()).getErrorCode() == 20001) {
                cancelDialog();
            } else {
                startRecognizing();
            }

        }
    }

    /**
     * Link span that opens its URL in a new task, passing this app's package name as the browser
     * application id so the browser can reuse one window for this app's links; failures are
     * logged.
     */
    public class UrlClickSpan extends ClickableSpan {
        public String url;

        public UrlClickSpan(String u) {
            url = u;
        }

        @Override
        public void onClick(View widget) {
            try {
                Context context = widget.getContext();
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("com.android.browser.application_id",
                        context.getPackageName());
                context.startActivity(intent);
            } catch (Exception e) {
                DebugLog.error(e);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Keeps ClickableSpan's default link look, underlined in the link color.
            super.updateDrawState(ds);
        }

    }

    /**
     * The title text lasts only until the next updateViews in the recognizing state.
     */
    public void setTitle(CharSequence title) {
        ((TextView) containerView.findViewWithTag("title")).setText(title);
    }
}
