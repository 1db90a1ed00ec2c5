// Stand-in for the messaging SDK's logger (not served), called by the SDK-internal copies mimc/sender/SendThread and
// app/relay/process/RelayAddressProcessor: hands on to android.util.Log.
package mimc.log;

import android.util.Log;

public final class Logger {

    private Logger() {
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void error(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }
}
