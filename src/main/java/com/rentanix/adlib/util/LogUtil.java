/*
 * Lazily creates one shared logger. Each entry starts with the simple name of the class the caller
 * passes in. debug takes either a message or an exception, and error takes an exception so its
 * stack trace is logged.
 */
package com.rentanix.adlib.util;

import android.util.Log;

import com.rentanix.adlib.platform.AdlibConstants;

/**
 * Writes the SDK's messages to the Android log under AdlibConstants.TAG_NAME.
 */
public class LogUtil {

    private static LogUtil instance = null;

    public static synchronized LogUtil getInstance() {
        if (instance == null) {
            instance = new LogUtil();
        }
        return instance;
    }

    public void debug(Class<?> cls, String message) {
        Log.d(AdlibConstants.TAG_NAME, cls.getSimpleName() + " " + message);
    }

    public void debug(Class<?> cls, Exception e) {
        Log.d(AdlibConstants.TAG_NAME, cls.getSimpleName(), e);
    }

    public void error(Class<?> cls, Exception e) {
        Log.e(AdlibConstants.TAG_NAME, cls.getSimpleName(), e);
    }
}
