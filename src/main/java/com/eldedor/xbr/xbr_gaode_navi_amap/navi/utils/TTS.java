/*
 * A speaker that is set up, given text to play, stopped and torn down through these calls.
 */
package com.eldedor.xbr.xbr_gaode_navi_amap.navi.utils;

/**
 * A speech player for navigation announcements.
 */
public interface TTS {
    void init();

    void setCallback(ICallBack callback);

    void destroy();

    boolean isPlaying();

    void playText(String text);

    void stopSpeak();
}
