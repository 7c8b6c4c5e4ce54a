/*
 * Returns the device's OS release string and model name, read from android.os.Build.
 */
package biz.drasania.videodownloader.util;

import android.os.Build;

public class DeviceInfo {
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }
    
    public static String getModel() {
        return Build.MODEL;
    }
}
