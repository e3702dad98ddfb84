/*
 * Receives log lines one by one, each with its timestamp.
 */
package com.amap.api.navi;

/**
 * Receives each navigation log line (JSON text) with its time in ms.
 */
public interface FullLinkLogCallback {
    void onLogCallback(String log, long time);
}
