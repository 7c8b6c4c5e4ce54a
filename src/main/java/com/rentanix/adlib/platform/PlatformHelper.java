package com.rentanix.adlib.platform;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Device checks and actions shared by the ad platforms.
 */
public class PlatformHelper {

    private static PlatformHelper instance = null;

    public static synchronized PlatformHelper getInstance() {
        if (instance == null) {
            instance = new PlatformHelper();
        }
        return instance;
    }

    /**
     * The 3D engine needs OpenGL ES 2.0 or newer.
     */
    public boolean isGappingEnabled(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The major version sits in the upper 16 bits, so 0x20000 is 2.0 and 1.1 reads 0x10001 and
        // fails.
        return manager.getDeviceConfigurationInfo().reqGlEsVersion >= 0x20000;
    }

    /**
     * Opens the URL in a new task. The placement and the three type codes name where the click
     * came from; the opening itself does not depend on them.
     */
    public void openUrl(Context context, String url, String placementId, int adType, int inventory, int platform) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // FLAG_ACTIVITY_NEW_TASK lets the start work from a context that is not an activity, such
        // as the application.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
