/*
 * Reads the accelerometer and reports, on each reading, whether gravity lies almost wholly along
 * the axis through the screen (flat) and on which side (face up). registerListener and
 * unregisterListener start and stop the readings and can be called repeatedly. Readings are
 * reported only while a listener is set.
 */
package com.sydato.android.app.activity.tour.audio;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Watches the accelerometer to tell whether the phone lies flat and face up (as held to the ear,
 * the tour plays through the earpiece) and tells the listener of each reading.
 */
public class DevicePositionDetector implements SensorEventListener {
    /**
     * In m/s²: the x and y parts of gravity must both stay under 2.5 for the phone to count as
     * flat.
     */
    private static final float FLAT_TOLERANCE = 2.5f;

    public interface Listener {
        void onPositionUpdate(boolean isFlatPosition, boolean isFaceUp);
    }

    private final SensorManager sensorManager;
    private Listener listener;
    private boolean registered;

    public DevicePositionDetector(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void setDevicePositionListener(Listener listener) {
        this.listener = listener;
    }

    public void registerListener() {
        Sensor sensor = sensorManager != null ? sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) : null;
        if (!registered && sensor != null) {
            // registered is set only when the sensor manager accepts the registration; without an
            // accelerometer nothing happens.
            registered = sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void unregisterListener() {
        if (registered) {
            sensorManager.unregisterListener(this);
            registered = false;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        // Example: (0.3, -1.0, 9.7) is flat and face up; (0.3, 9.6, 1.2), the phone held upright,
        // is not flat.
        boolean flat = Math.abs(x) < FLAT_TOLERANCE && Math.abs(y) < FLAT_TOLERANCE;
        if (listener != null) {
            listener.onPositionUpdate(flat, z > 0);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {}
}
