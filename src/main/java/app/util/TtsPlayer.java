/*
 * Wraps one Android TextToSpeech engine behind a shared, lazily created instance. The constructor
 * starts the engine asynchronously. Its init callback sets Chinese, normal pitch and rate, and
 * registers this object as the progress listener; if the language is unavailable it clears
 * ttsReady. playText queues text behind anything already speaking, and destroy shuts the engine
 * down and drops the instance, so the next getInstance builds a new one.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import com.eldedor.xbr.xbr_gaode_navi_amap.navi.utils.ICallBack;
import com.eldedor.xbr.xbr_gaode_navi_amap.navi.utils.TTS;

import java.util.Locale;

/**
 * 语音播报
 */
@SuppressLint("NewApi")
public class TtsPlayer extends UtteranceProgressListener implements TTS {

    public static TtsPlayer instance;

    public TextToSpeech tts;
    public Context appContext;
    /**
     * Starts true, so text passed before initialization finishes is still handed to the engine; it
     * only becomes false when Chinese data is missing or not supported.
     */
    public boolean ttsReady = true;
    public ICallBack callback = null;

    public static TtsPlayer getInstance(Context context) {
        if (instance == null) {
            synchronized (TtsPlayer.class) {
                if(instance == null) {
                    instance = new TtsPlayer(context);
                }
            }
        }
        return instance;
    }

    public TtsPlayer(Context context) {
        // Keeps the application context, so the long-lived instance does not hold on to an
        // Activity.
        appContext = context.getApplicationContext();
        tts = new TextToSpeech(appContext, (status) ->
                onInit(status));

    }

    private void onInit(int status) {
        // status 可能有2个值 SUCCESS ERROR
        if (status == TextToSpeech.SUCCESS) {
            //设置语言
            int result = tts.setLanguage(Locale.CHINA);
            //设置音调
            tts.setPitch(1f);
            //设置语速
            tts.setSpeechRate(1f);
            //设置监听器
            tts.setOnUtteranceProgressListener(this);
            //判断语言包是否缺失或不支持
            if(result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                 ttsReady = false;
            }
        }
    }


    @Override
    public void init() {
    }

    @Override
    public void setCallback(ICallBack callback) {
        this.callback = callback;
    }

    @Override
    public void destroy() {
        stopSpeak();
        if(tts != null) {
            tts.shutdown();
        }
        instance = null;
    }

    @Override
    public void onStart(String utteranceId) {
    }

    @Override
    public void onDone(String utteranceId) {
    }

    @Override
    public void onError(String utteranceId) {
    }


    @Override
    public boolean isPlaying() {
        return tts.isSpeaking();
    }

    @Override
    public void playText(String text) {
        if(!ttsReady) return;
        // QUEUE_ADD appends to the engine's queue rather than interrupting the utterance in
        // progress.
        if(tts != null)
            tts.speak(text, TextToSpeech.QUEUE_ADD, null, null);
    }

    @Override
    public void stopSpeak() {
        if(tts != null)
            tts.stop();
    }

}
