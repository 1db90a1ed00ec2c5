/*
 * Reads the brand, model and OS release from the running device's Build fields.
 */
package app.share;

import android.os.Build;

/**
 * 登录时上报的手机品牌、型号和系统版本
 */
public class DeviceInfo {

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getOs() {
        // E.g. a device on release 10 gives "Android 10".
        return "Android " + Build.VERSION.RELEASE;
    }
}
