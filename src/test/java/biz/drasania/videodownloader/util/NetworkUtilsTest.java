/*
 * Robolectric test of NetworkUtils against a shadowed ConnectivityManager whose active network is
 * replaced step by step. It checks the name given for each network type, and that isOnline follows
 * the connected state rather than the type. With no active network at all, the name must be empty
 * and the device must count as offline.
 */
package biz.drasania.videodownloader.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class NetworkUtilsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowConnectivityManager connectivity = shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE));

    /**
     * Installs an active network of the given type. Detailed state and plain state are both set to
     * connected or disconnected, and the subtype 0 and the available flag true stay fixed.
     */
    private void network(int type, boolean connected) {
        connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED, type, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
    }

    @Test
    @SuppressWarnings("deprecation")
    public void namesTheActiveNetworkAndIsOnlineOnlyWhenConnected() {
        network(ConnectivityManager.TYPE_WIFI, true);
        assertTrue(NetworkUtils.isOnline(app));
        assertEquals("WIFI", NetworkUtils.getNetworkName(app));
        network(ConnectivityManager.TYPE_MOBILE, true);
        // A mobile network must be named "3G".
        assertEquals("3G", NetworkUtils.getNetworkName(app));
        network(ConnectivityManager.TYPE_WIMAX, false);
        // A disconnected network is still named, so the name depends only on the type.
        assertEquals("WIMAX", NetworkUtils.getNetworkName(app));
        assertFalse(NetworkUtils.isOnline(app));
        network(ConnectivityManager.TYPE_ETHERNET, true);
        // A type with no name of its own, here ethernet, is shown as "-", while no network at all
        // gives an empty string below.
        assertEquals("-", NetworkUtils.getNetworkName(app));

        connectivity.setActiveNetworkInfo(null);
        assertFalse(NetworkUtils.isOnline(app));
        assertEquals("", NetworkUtils.getNetworkName(app));
    }
}
