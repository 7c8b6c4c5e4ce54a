/*
 * Records from the microphone into a file in the app's files directory and turns the recorder's
 * peak amplitude into a 0 to 100 level on a timer. Each level goes to the listener tagged "MIC".
 * start creates the recorder once and begins polling. stop releases the recorder, deletes the file
 * and cancels the timer. The recorder and timer fields are shared between these calls and the
 * timer thread.
 */
package app.capture;

import android.content.Context;
import android.media.MediaRecorder;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public final class MicLevelMonitor
{
	private final String fileName = "/gapping.data";
	/**
	 * Cast to int for setMaxDuration, which takes milliseconds, so recording is capped at 60000
	 * ms.
	 */
	private final long maxDuration = 60000;
	private String directory;
	MediaRecorder recorder;
	private Timer timer;
	private TimerTask timerTask;
	ReadingListener callback;

	public MicLevelMonitor(Context baseCtx, ReadingListener micRateChangedCallback) {
		super();
		callback = micRateChangedCallback;
		directory = baseCtx.getFilesDir().getAbsolutePath();
	}

	public final void start()
	{
		File dir = new File(directory);
		if (!dir.exists())
		{
			dir.mkdirs();
		}

		// A recorder left from an earlier start is reused, so a second start without stop does not
		// reopen the microphone; the timer below is still created anew.
		if (recorder == null)
		{
			try
			{
                recorder = new MediaRecorder();
                recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                recorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
                recorder.setMaxDuration((int)maxDuration);
                recorder.setOutputFile(directory + fileName);
                recorder.prepare();
				recorder.start();
			}
			catch (Exception e)
			{
                // If setup fails, the recorder is released and left null, but the timer still runs
                // and reports 0.
                if (recorder != null) recorder.release();
                recorder = null;
			}
		}

		timer = new Timer();
		timerTask = new TimerTask()
		{
			@Override
			public final void run()
			{
			// getMaxAmplitude returns the peak since its previous call, so each tick reports the
			// loudest sample of the last interval; an amplitude of 0 gives log10(0), negative
			// infinity, which the clamp turns into 40.
			double maxAmplitude = recorder != null ? recorder.getMaxAmplitude() : 0;
			double newReading = 20 * Math.log10(maxAmplitude/51805.5336/0.0002);
			// clamp to 40..75 and report it as a 0..100 level
			newReading = newReading <= 40 ? 40 : newReading >= 75 ? 75 : newReading;
			// Example: a clamped value of 57.5 gives (57.5 - 40) / 35 * 100 = 50, sent as the
			// string "50.0".
			callback.onReading("MIC", String.valueOf((newReading - 40) / 35 * 100));
		}};
		// The first reading comes after 1000 ms and then every 200 ms, on the Timer's own thread
		// rather than the caller's.
		timer.schedule(timerTask, 1000, 200);
	}

	/**
	 * Stop failures are ignored, so the release, file delete and timer cancel always run.
	 */
	public final void stop()
	{
		if (recorder != null)
		{
			try
			{
				recorder.stop();
			}
			catch (Exception e)
			{
			}
			recorder.release();
			recorder = null;
		}

        File f = new File(directory + fileName);
        if (f.exists()) {
            f.delete();
        }

		if (timer != null)
		{
			timer.cancel();
		}
	}

}
