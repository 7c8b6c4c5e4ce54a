/*
 * Listens to one device sensor chosen by mode and sends each event to a ReadingListener as an
 * "azimuth,pitch,roll" string tagged with that mode. The constructor picks the sensor, register
 * and unregister attach and detach this object, and onSensorChanged converts every event. In
 * "ORIENTATION" mode the orientation values are scaled to fractions of their range. In
 * "ROTATION_VECTOR" mode the values become angles in degrees from 0 to 360.
 */
package app.capture;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public final class OrientationSensor implements SensorEventListener {

    private String mode = "ORIENTATION";
    private ReadingListener listener;
	private SensorManager sensorManager;
	private Sensor sensor;
	private float[] angles = new float[3];
    private float[] rotationMatrix = new float[16];

    @SuppressWarnings("deprecation")
	public OrientationSensor(Context context, String mode, ReadingListener listener)
	{
        this.listener = listener;
        this.mode = mode;
        // Any mode other than "ORIENTATION" selects the rotation vector sensor.
        int type = mode.equals("ORIENTATION") ? Sensor.TYPE_ORIENTATION :  Sensor.TYPE_ROTATION_VECTOR;

        sensorManager = (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);
		// If the device lacks this sensor type, sensor stays null and register does nothing.
		if (sensorManager.getDefaultSensor(type) != null)
		{
            sensor = sensorManager.getDefaultSensor(type);
		}
	}

	public final void register()
	{
		if (sensorManager != null && sensor != null)
		{
		    // SENSOR_DELAY_FASTEST delivers events as often as the hardware allows, so
		    // onSensorChanged runs often and allocates a reading each time.
		    sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_FASTEST);
		}
	}

	public final void unregister()
	{
		sensorManager.unregisterListener(this);
	}

	@Override
	public final void onAccuracyChanged(Sensor sensor, int newAccuracy) { }

	@Override
	public final void onSensorChanged(SensorEvent event) {
        OrientationReading reading = new OrientationReading();
        if (mode.equals("ORIENTATION")) {
            // Each value is cut to whole degrees, divided by its range and cut to two decimals:
            // values[2] = 45.7 gives 45 / 180 = 0.25. Azimuth takes values[2] and roll takes
            // values[0].
            reading.azimuth = (int)((int)event.values[2] / 180.0f * 100) / 100.0f;
            reading.pitch = (int)((int)event.values[1] / 90.0f * 100) / 100.0f;
            // The sign is inverted after scaling, so values[1] = 45 gives -0.5.
            reading.pitch = reading.pitch * -1;
            reading.roll = (int)((int)event.values[0] / 360.0f * 100) / 100.0f;
        }
        else if (mode.equals("ROTATION_VECTOR")){
            // With 16 entries, rotationMatrix is filled as a 4x4 matrix, a size getOrientation
            // also accepts.
            SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);
            // getOrientation gives radians from -pi to pi; after conversion, adding 360 and taking
            // the remainder maps degrees to 0 to 360, so -90 becomes 270. Each angle calls
            // getOrientation again, refilling the same angles array.
            reading.azimuth = (float)(Math.toDegrees(SensorManager.getOrientation(rotationMatrix, angles)[0])+360)%360;
            reading.pitch = (float)(Math.toDegrees(SensorManager.getOrientation(rotationMatrix, angles)[1])+360)%360;
            reading.roll = (float)(Math.toDegrees(SensorManager.getOrientation(rotationMatrix, angles)[2])+360)%360;
        }
        // For a mode that is neither of the two above, the reading stays "0.0,0.0,0.0" but is
        // still sent.
        if(listener!=null)
            listener.onReading(mode, reading.toString());
    }

	final class OrientationReading
	{
	    public OrientationReading() {}

		public float azimuth = 0.0f;
		public float pitch = 0.0f;
		public float roll = 0.0f;

		@Override
		public final String toString()
		{
			return  new StringBuilder()
            .append(azimuth)
			.append(",")
			.append(pitch)
			.append(",")
			.append(roll)
			.toString();
		}
	}
}
