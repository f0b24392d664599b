package best.studio.beauty.live.wallpaper.sensor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/**
 * The orientation helper that the previews start and stop hands each rotation-vector reading to its
 * listener as orientation angles in radians (values[1] pitch, values[2] roll), which the 4D preview passes to
 * its renderer's updateTilt; after stop() no reading arrives.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class OrientationHelperTest {

    @Test
    public void rotationReachesTheListenerAsPitchAndRollUntilStopped() {
        Application app = RuntimeEnvironment.getApplication();
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor rotation = ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR);
        shadowOf(sensors).addSensor(rotation);
        List<float[]> received = new ArrayList<>();
        CountdownTimer helper = new CountdownTimer(app, values -> received.add(values.clone()), 60);

        helper.start();
        // The phone tilted 30° about its x axis: the unit quaternion (sin 15°, 0, 0, cos 15°).
        float[] tilt = {(float) Math.sin(Math.PI / 12), 0f, 0f, (float) Math.cos(Math.PI / 12)};
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(rotation).setValues(tilt).setTimestamp(1L).build());
        assertEquals(1, received.size());
        assertEquals(0.0, received.get(0)[0], 1e-4);
        assertEquals(-Math.PI / 6, received.get(0)[1], 1e-4);
        assertEquals(0.0, received.get(0)[2], 1e-4);

        helper.stop();
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(rotation).setValues(tilt).setTimestamp(2L).build());
        assertEquals(1, received.size());
    }
}
