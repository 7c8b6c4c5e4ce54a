/*
 * Writes messages to the Android log under one tag, filtered by a static minimum level that starts
 * at None, so nothing is logged until that level is changed.
 */
package biz.drasania.videodownloader.util;

import android.util.Log;

public class Logger2 {

    /**
     * Package-private and not final; a message is written when its level's ordinal is at most this
     * one's.
     */
    static LogLevel level = LogLevel.None;

    private static final String TAG = "VIDEODOWNLOADER";

    /**
     * Order matters because the filter compares ordinals: each constant enables itself and every
     * constant listed above it.
     */
    public enum LogLevel {
        None,
        Error,
        Warn,
        Info,
        Debug,
        Verbose
    }

    public static void log(LogLevel logLevel, String message) {

        // Example: level Info (3) lets Error (1), Warn (2) and Info (3) through and drops Debug
        // (4); a message at None (0) passes the check, but the switch writes nothing.
        if (level.ordinal() >= logLevel.ordinal()) {
            switch(logLevel) {
                case Error:
                    Log.e(TAG, message);
                    break;
                case Warn:
                    Log.w(TAG, message);
                    break;
                case Info:
                    Log.i(TAG, message);
                    break;
                case Debug:
                    Log.d(TAG, message);
                    break;
                case Verbose:
                    Log.v(TAG, message);
                    break;
                case None:
                default:
                    break;
            }
        }
    }
}
