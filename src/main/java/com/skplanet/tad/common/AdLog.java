package com.skplanet.tad.common;

import android.util.Log;

/**
 * Writes the SDK's debug messages to the Android log.
 */
public class AdLog {

    /**
     * Every message shares this tag, so one log filter shows them all.
     */
    private static final String TAG = "TAD";

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
