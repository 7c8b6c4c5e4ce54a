/*
 * Checks whether external storage is mounted and whether the app may write to it, requesting that
 * permission when needed.
 */
package biz.drasania.videodownloader.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;

public class StorageUtils  {

    public static int REQUEST_CODE = 0x01;

    /**
     * True only for the MEDIA_MOUNTED state, so storage mounted read-only counts as not mounted.
     */
    public static boolean isMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean hasWritePermission(final Context context) {
        boolean result = false;
        if (context != null) {
            try {
                // Before Android M the permission is granted at install, so true is returned
                // without a check; from M on, a missing grant starts a request and returns false
                // at once, and the answer comes later to the activity's permission callback with
                // REQUEST_CODE.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED) {
                        result = true;
                    } else {
                        // The cast needs an Activity; any other Context throws, the catch swallows
                        // it, and false is returned with no request made.
                        ActivityCompat.requestPermissions( (Activity) context, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                REQUEST_CODE);
                    }
                } else {
                    result = true;
                }
            } catch(Exception ex) {

            }
        }
        return result;
    }

}
