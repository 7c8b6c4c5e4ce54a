/*
 * Stand-in for the support library's permission request (outside code that no registry here
 * serves), written from StorageUtils' use of it.
 */
package android.support.v4.b;

import android.app.Activity;
import android.os.Build;

public class a_2 {

    /**
     * Asks the activity for the permissions; the answer comes to its onRequestPermissionsResult.
     */
    public static void a(Activity activity, String[] permissions, int requestCode) {
        if (Build.VERSION.SDK_INT >= 23) {
            activity.requestPermissions(permissions, requestCode);
        }
    }
}
