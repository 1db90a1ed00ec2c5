/*
 * Stand-in for Downloader's Runtime (com.download.library, not served by any registry here): only the
 * members the app calls. Errors go to the Android log; debug output is on when the "Downloader" log tag
 * is enabled at DEBUG level (adb shell setprop log.tag.Downloader DEBUG).
 */
package com.download.library;

import android.util.Log;

public class Runtime {

    private static final Runtime INSTANCE = new Runtime();

    public static Runtime getInstance() {
        return INSTANCE;
    }

    public void logError(String tag, String msg) {
        Log.e(tag, msg);
    }

    public boolean isDebug() {
        return Log.isLoggable("Downloader", Log.DEBUG);
    }
}
