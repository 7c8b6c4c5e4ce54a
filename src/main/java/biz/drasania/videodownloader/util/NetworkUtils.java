/*
 * Queries ConnectivityManager for the active network, both to report whether it is connected and
 * to name its type.
 */
package biz.drasania.videodownloader.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    /**
     * Public and non-final, so any code can reassign these values.
     */
    public static int TYPE_WIFI = 1;
    public static int TYPE_MOBILE = 0;
    public static int TYPE_NONE = -1;

    public static boolean isOnline(Context context) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = null;
        // A failure here is logged as a missing permission and leaves activeNetwork null, so the
        // method returns false.
        try {
            activeNetwork = manager.getActiveNetworkInfo();
        } catch(Exception ex) {
            Logger2.log(Logger2.LogLevel.Error, "android.permission.ACCESS_NETWORK_STATE Permission needed");
        }
        if(activeNetwork == null){
            return false;
        }
        return activeNetwork.isConnected();
    }

    public static String getNetworkName(final Context ctx) {
        // Stays "permission" if anything in the try throws, such as a missing ACCESS_NETWORK_STATE
        // permission.
        String info = "permission";
        try {
            final ConnectivityManager connManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
            final NetworkInfo activeNetwork = connManager.getActiveNetworkInfo();

            // No active network gives ""; Wi-Fi gives "WIFI", WiMAX "WIMAX", any mobile type "3G"
            // and any other type "-".
            info = (activeNetwork != null ) ?
                    ((activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) ? "WIFI" : ((activeNetwork.getType() == ConnectivityManager.TYPE_WIMAX) ? "WIMAX" : ((activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) ? "3G" : "-"))) : "";
        } catch (Exception e) {}
        return info;
    }
}
