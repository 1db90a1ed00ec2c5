package app.share;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The app's own version, as the package manager knows it.
 */
public class VersionUtil {

    public static String getVersionName(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    }
}
