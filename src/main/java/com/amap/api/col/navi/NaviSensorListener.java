package com.amap.api.col.navi;

/**
 * Sensor readings that NaviSensorManager hands to the engine; offset is the reading's time in ms.
 */
public interface NaviSensorListener {

    void updateAcceleration(float deta, float x, float y, float z, float acc, float speed, long offset);

    void updateGyro(float alpha, float beta, float gamma, float deltaAlphaX, float deltaBetaY, float deltaGammaZ, float timestamp, long offset);

    void updateMagnetic(float alpha, float beta, float gamma, long offset);

    void updateOrientation(int accuracy, float azimuth, float pitch, float roll, long offset);

    void updateCompass(double direction, long offset);

    void updateLight(float light, int accuracy, long offset);
}
