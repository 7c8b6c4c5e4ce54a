/*
 * Robolectric tests for MicLevelMonitor and OrientationSensor. Both report through a callback that
 * takes a type and a reading, and the tests append what they hear to one shared list. The mic
 * monitor must stay silent at first and then post "MIC" readings. On stop it must delete the
 * recording file, stop posting and release its recorder. The orientation sensor must register with
 * the shadowed sensor manager, turn each event into a comma-joined reading and unregister again.
 */
package app.capture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaRecorder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class CaptureTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> readings = Collections.synchronizedList(new ArrayList<>());

    @Test
    public void micReportsLevelsUntilStopDeletesTheRecording() throws Exception {
        MicLevelMonitor monitor = new MicLevelMonitor(app, (type, reading) -> readings.add(type + " " + reading));
        monitor.start();
        // Nothing may be reported within 0.8 s, and by 1.6 s at least two readings must have come;
        // the first report falls between those two points.
        Thread.sleep(800);
        assertTrue(readings.isEmpty());
        Thread.sleep(800);
        assertTrue(readings.size() >= 2);
        // No amplitude clamps to the bottom of the range.
        assertEquals("MIC 0.0", readings.get(0));

        // The file is created just before stop, so the test can check that stop deletes it even if
        // the recorder never wrote to it.
        File recording = new File(app.getFilesDir(), "gapping.data");
        recording.createNewFile();
        monitor.stop();
        assertFalse(recording.exists());
        // After stop, 100 ms are allowed for a report already under way. The next 500 ms must then
        // add nothing, so stop has to end the periodic reports.
        Thread.sleep(100);
        int count = readings.size();
        Thread.sleep(500);
        assertEquals(count, readings.size());
    }

    @Test
    public void stopReleasesTheRecorder() {
        boolean[] released = {false};
        MicLevelMonitor monitor = new MicLevelMonitor(app, (type, reading) -> readings.add(reading));
        // The field is set before start, and the assertion holds only if stop calls release on
        // this same instance.
        monitor.recorder = new MediaRecorder() {
            @Override
            public void release() {
                released[0] = true;
            }
        };
        monitor.start();
        monitor.stop();
        assertTrue(released[0]);
    }

    /**
     * Shadow of the application's sensor manager; a sensor added through it is what the sensor
     * under test finds and registers with.
     */
    private final ShadowSensorManager manager = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));

    private Sensor add(int type) {
        Sensor sensor = ShadowSensor.newInstance(type);
        manager.addSensor(sensor);
        return sensor;
    }

    @Test
    @SuppressWarnings("deprecation")
    public void orientationIsCutToWholeDegreesAndScaled() {
        Sensor device = add(Sensor.TYPE_ORIENTATION);
        OrientationSensor sensor = new OrientationSensor(app, "ORIENTATION", (type, reading) -> readings.add(type + " " + reading));
        sensor.register();
        assertTrue(manager.hasListener(sensor));
        // The inputs 90, -30 and 45.7 must come out as 0.25, 0.33 and 0.25, each printed with two
        // decimals and joined by commas after the type.
        manager.sendSensorEventToListeners(SensorEventBuilder.newBuilder(device, new float[] {90f, -30f, 45.7f}).build());
        assertEquals(List.of("ORIENTATION 0.25,0.33,0.25"), readings);
        sensor.unregister();
        assertFalse(manager.hasListener(sensor));
    }

    @Test
    public void rotationVectorGivesDegreesFrom0To360() {
        Sensor device = add(Sensor.TYPE_ROTATION_VECTOR);
        OrientationSensor sensor = new OrientationSensor(app, "ROTATION_VECTOR", (type, reading) -> readings.add(reading));
        sensor.register();
        assertTrue(manager.hasListener(sensor));
        // A quarter turn about the z axis: azimuth -90 is reported as 270.
        float half = (float) Math.sqrt(0.5);
        manager.sendSensorEventToListeners(SensorEventBuilder.newBuilder(device, new float[] {0f, 0f, half, half}).build());
        // The reading is azimuth, pitch and roll joined by commas. Pitch and roll are taken modulo
        // 360, so either 0 or 360 passes, and the 0.01 tolerance absorbs the float rounding of
        // sqrt(0.5).
        String[] angles = readings.get(0).split(",");
        assertEquals(270f, Float.parseFloat(angles[0]), 0.01f);
        assertEquals(0f, Float.parseFloat(angles[1]) % 360, 0.01f);
        assertEquals(0f, Float.parseFloat(angles[2]) % 360, 0.01f);
    }
}
