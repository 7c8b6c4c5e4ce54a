/*
 * Robolectric tests of GooglePlayAdvertisingIdClient.getAdvertisingIdInfo, which must not run on
 * the main thread. lookUpInBackground runs it in a FutureTask on a new thread and waits until it
 * is done, so get() gives back the result or wraps the thrown exception in an ExecutionException.
 * With the store package installed and a bound service answering, the id and the limit flag are
 * read and the connection is unbound once. On the main thread the call throws
 * IllegalStateException, and without the store package the lookup fails with
 * NameNotFoundException.
 */
package com.skplanet.tad.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.android.gms.ads.identifier.internal.AdvertisingIdService;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.TestServer;

@RunWith(RobolectricTestRunner.class)
public class GooglePlayAdvertisingIdClientTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private FutureTask<GooglePlayAdvertisingIdClient.AdvertisingIdInfo> lookUpInBackground() throws InterruptedException {
        FutureTask<GooglePlayAdvertisingIdClient.AdvertisingIdInfo> task =
                new FutureTask<>(() -> GooglePlayAdvertisingIdClient.getAdvertisingIdInfo(app));
        new Thread(task).start();
        // Blocks until the task has finished either way, so the get() that follows never waits.
        TestServer.waitFor(task::isDone);
        return task;
    }

    @Test
    public void readsTheIdAndFlagFromTheBoundService() throws Exception {
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        // Installing this package is what lets the store check pass; the second test leaves it
        // out.
        shadowOf(app.getPackageManager()).installPackage(store);
        // Binding to this gms component hands back a service that answers with the given id and
        // with limit ad tracking on.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName("com.google.android.gms", "AdvertisingIdService"),
                new AdvertisingIdService("38400000-8cf0-11bd-b23e-10b96e40000d", true));
        GooglePlayAdvertisingIdClient.AdvertisingIdInfo info = lookUpInBackground().get();
        assertEquals("38400000-8cf0-11bd-b23e-10b96e40000d", info.getAdvertisingId());
        assertTrue(info.getLimitAdTrackingEnabled());
        // Exactly one unbind must follow the lookup, so the connection is released after reading.
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
    }

    @Test
    public void refusesTheMainThreadAndFailsWithoutThePlayStore() throws Exception {
        // Robolectric runs the test body on the main looper thread, so a direct call here is
        // refused.
        assertThrows(IllegalStateException.class, () -> GooglePlayAdvertisingIdClient.getAdvertisingIdInfo(app));
        ExecutionException failure = assertThrows(ExecutionException.class, () -> lookUpInBackground().get());
        assertTrue(failure.getCause() instanceof PackageManager.NameNotFoundException);
    }
}
