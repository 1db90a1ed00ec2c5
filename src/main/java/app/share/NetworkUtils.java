/*
 * Tells whether the active network is a connected Wi-Fi network.
 */
package app.share;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class NetworkUtils {

    /**
     * 当前是否连着WiFi（大图预览据此决定是否直接加载原图）
     */
    public static boolean isWifi(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service or no active network both end in null.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // False for null, for a network that is not connected, and for any type other than Wi-Fi.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
