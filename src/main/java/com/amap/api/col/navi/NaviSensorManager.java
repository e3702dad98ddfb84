/*
 * Bridges Android sensor events to one NaviSensorListener. start registers this object for five
 * sensor types at game rate, onSensorChanged converts each event and calls the matching listener
 * method, and stop unregisters it. The conversions turn nanosecond timestamps into ms, angular
 * rates into per-step angles and the rotation vector into degrees. It is a process-wide singleton,
 * the listener may be swapped at any time, and events that arrive with no listener are dropped.
 */
package com.amap.api.col.navi;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * The engine's sensor feed: while started, accelerometer, gyroscope, magnetic field, rotation
 * (orientation and compass) and light readings go to the listener. Sensors the device lacks are
 * skipped.
 */
public final class NaviSensorManager implements SensorEventListener {
    private static NaviSensorManager instance;
    private final SensorManager sensorManager;
    private NaviSensorListener listener;
    /**
     * Times of the last accelerometer and gyroscope readings, in ms; 0 means none yet. stop does
     * not reset them, so the first reading after a restart measures its interval from the last
     * reading before the stop.
     */
    private long lastAccelerationTime;
    private long lastGyroTime;
    /**
     * Scratch buffers reused on every rotation-vector event, so none are allocated per reading.
     */
    private final float[] rotation = new float[9];
    private final float[] orientation = new float[3];

    private NaviSensorManager(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public static synchronized NaviSensorManager getInstance(Context context) {
        if (instance == null) {
            // Built from the application context, so the singleton does not keep an activity
            // alive.
            instance = new NaviSensorManager(context.getApplicationContext());
        }
        return instance;
    }

    public void setSensorListener(NaviSensorListener listener) {
        this.listener = listener;
    }

    public void start() {
        // Without the sensor service, start does nothing; stop checks the same way.
        if (sensorManager == null) {
            return;
        }
        int[] types = {Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_GYROSCOPE, Sensor.TYPE_MAGNETIC_FIELD,
                Sensor.TYPE_ROTATION_VECTOR, Sensor.TYPE_LIGHT};
        for (int type : types) {
            Sensor sensor = sensorManager.getDefaultSensor(type);
            // A sensor the device lacks gives null and is skipped, so the listener just never gets
            // that kind of reading.
            if (sensor != null) {
                sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
            }
        }
    }

    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Read once into a local, so a concurrent setSensorListener cannot change the target in
        // the middle of an event.
        NaviSensorListener target = listener;
        if (target == null) {
            return;
        }
        // event.timestamp is in nanoseconds; e.g. 5020000000 ns becomes 5020 ms.
        long millis = event.timestamp / 1000000L;
        float[] v = event.values;
        switch (event.sensor.getType()) {
            case Sensor.TYPE_ACCELEROMETER: {
                // deta is the time since the previous reading in seconds, 0 for the first one.
                float deta = lastAccelerationTime == 0 ? 0f : (millis - lastAccelerationTime) / 1000f;
                lastAccelerationTime = millis;
                // Example: a previous reading at 5000 ms and this one at 5020 ms give deta 0.02.
                // acc is the vector's magnitude, e.g. (0, 0, 9.81) gives 9.81. speed is always
                // passed as 0.
                float acc = (float) Math.sqrt(v[0] * v[0] + v[1] * v[1] + v[2] * v[2]);
                target.updateAcceleration(deta, v[0], v[1], v[2], acc, 0f, millis);
                break;
            }
            case Sensor.TYPE_GYROSCOPE: {
                // Same interval rule as the accelerometer. Each angular rate times dt gives the
                // angle turned in that step, e.g. 0.5 rad/s over 0.02 s gives 0.01. dt itself is
                // passed as the timestamp argument.
                float dt = lastGyroTime == 0 ? 0f : (millis - lastGyroTime) / 1000f;
                lastGyroTime = millis;
                target.updateGyro(v[0], v[1], v[2], v[0] * dt, v[1] * dt, v[2] * dt, dt, millis);
                break;
            }
            case Sensor.TYPE_MAGNETIC_FIELD:
                target.updateMagnetic(v[0], v[1], v[2], millis);
                break;
            case Sensor.TYPE_ROTATION_VECTOR: {
                // Rotation vector to rotation matrix, then to azimuth, pitch and roll in radians.
                SensorManager.getRotationMatrixFromVector(rotation, v);
                SensorManager.getOrientation(rotation, orientation);
                // Wraps the azimuth into the range 0 to 360 degrees, e.g. -90 degrees becomes 270.
                // Pitch and roll stay signed degrees. The compass gets the same azimuth.
                float azimuth = (float) ((Math.toDegrees(orientation[0]) + 360.0) % 360.0);
                target.updateOrientation(event.accuracy, azimuth, (float) Math.toDegrees(orientation[1]),
                        (float) Math.toDegrees(orientation[2]), millis);
                target.updateCompass(azimuth, millis);
                break;
            }
            case Sensor.TYPE_LIGHT:
                target.updateLight(v[0], event.accuracy, millis);
                break;
            default:
                break;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
