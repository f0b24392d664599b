package best.studio.beauty.live.wallpaper.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Orientation sensor helper of the wallpaper previews. Between start() and stop() it reads the
 * rotation-vector sensor and hands each reading to the listener on the main thread, as
 * SensorManager.getOrientation gives it: values[0] azimuth, values[1] pitch, values[2] roll, all
 * in radians. The previews pass values[1] and values[2] on as tilt angles.
 */
public class CountdownTimer implements SensorEventListener {

    public interface StateListener {
        void onOrientationChanged(float[] values);
    }

    public final SensorManager sensorManager;
    public final Sensor sensor;
    public final StateListener listener;
    // Sampling period in milliseconds.
    public final int rateMs;
    public final float[] rotationMatrix = new float[9];
    public final float[] orientation = new float[3];

    public CountdownTimer(Context context, StateListener listener, int rateMs) {
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // null on a device without the sensor; start() then registers nothing.
        this.sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        this.listener = listener;
        this.rateMs = rateMs;
    }

    public void start() {
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, rateMs * 1000);
        }
    }

    public void stop() {
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);
        SensorManager.getOrientation(rotationMatrix, orientation);
        listener.onOrientationChanged(orientation);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
