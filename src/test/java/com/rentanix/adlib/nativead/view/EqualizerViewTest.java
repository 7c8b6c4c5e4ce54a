/*
 * Robolectric tests of EqualizerView's bars, read through their vertical scale. In normal mode
 * start runs playAnimator so the bars grow, and stop pauses it and lets the bars shrink to zero
 * within half a second. A later start un-pauses it. In power-save mode start shows the bars at
 * full scale at once, and stop puts three new bars at zero scale in place of the old ones.
 */
package com.rentanix.adlib.nativead.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.os.PowerManager;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class EqualizerViewTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Tallest bar's vertical scale; zero means every bar is fully collapsed.
     */
    private static float maxScale(EqualizerView view) {
        float max = 0;
        for (View bar : view.bars) {
            max = Math.max(max, bar.getScaleY());
        }
        return max;
    }

    @Test
    public void startAnimatesTheBarsAndStopShrinksThemToZero() {
        // Frames come only as the clock moves, so that idle() does not run the bars to their end.
        ShadowChoreographer.setPaused(true);
        EqualizerView view = new EqualizerView(app);
        view.start();
        assertTrue(view.playAnimator.isRunning());
        // 700 ms of frames must make at least one bar grow above zero.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertTrue(maxScale(view) > 0);

        view.stop();
        assertTrue(view.playAnimator.isPaused());
        // The clock moves in 100 ms steps so that the paused choreographer delivers the shrinking
        // frames one after another.
        for (int frame = 0; frame < 5; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(0f, maxScale(view), 0f);

        view.start();
        assertFalse(view.playAnimator.isPaused());
    }

    @Test
    public void inPowerSaveModeStopRebuildsCollapsedBars() throws Exception {
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIsPowerSaveMode(true);
        EqualizerView view = new EqualizerView(app);
        // The old bars are copied first, so the rebuilt list can be compared with them after stop.
        List<View> before = new ArrayList<>(view.bars);
        view.start();
        assertEquals(1f, maxScale(view), 0f);
        Thread.sleep(200);
        view.stop();
        assertEquals(3, view.getChildCount());
        // A different first bar shows that stop replaced the bars instead of resetting the old
        // ones.
        assertNotSame(before.get(0), view.bars.get(0));
        assertEquals(0f, maxScale(view), 0f);
    }
}
