/*
 * Two callbacks, each given the text whose playback starts or ends.
 */
package com.amap.api.navi;

/**
 * Start and end of the built-in voice's playback of a text.
 */
public interface TTSPlayListener {
    void onPlayStart(String text);

    void onPlayEnd(String text);
}
