/*
 * Measures and clears the app's internal cache directory and, when external storage is mounted,
 * the external one. Sizes are summed recursively in bytes and turned into a two-decimal K, M, G or
 * T label.
 */
package app.share;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

public class CacheUtils {


    public static void clearCache(Context context){

        // The cache directories themselves are deleted along with their contents, not just
        // emptied.
        deleteRecursive(context.getCacheDir());

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteRecursive(context.getExternalCacheDir());
        }
    }
    /**
     * 如果该文件存在则是文件，则删除文件。如果该文件存在目录，则遍历里面的文件，依次删除
     */
    public static boolean deleteRecursive(File fileOrDirectory) {
        // Deletes children depth first and stops at the first failure, returning false; a null
        // argument also returns false.
        if (fileOrDirectory != null && fileOrDirectory.isDirectory()) {
            String[] children = fileOrDirectory.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursive(new File(fileOrDirectory, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return fileOrDirectory != null && fileOrDirectory.delete();
    }

    /**
     * 递归统计文件夹大小
     */
    public static long getFolderSize(File file) {
        long size = 0;
        // Any exception, such as listFiles returning null for a missing path or a plain file, is
        // caught and logged, and the bytes summed so far are returned, so a missing directory
        // counts as 0.
        try {
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                // 如果下面还有文件
                if (fileList[i].isDirectory()) {
                    size += getFolderSize(fileList[i]);
                } else {
                    size += fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }
    /**
     * 格式化单位
     */
    public static String formatSize(double size) {
        // Each unit is 1024 of the one below, e.g. 1,572,864 bytes is 1.5 M and prints "1.50M".
        // Anything under 1 MB, including 0, is shown in K, so 512 bytes gives "0.50K".
        double kiloByte = size / 1024;
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return new BigDecimal(Double.toString(kiloByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "K";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(Double.toString(megaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                    + "M";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            return new BigDecimal(Double.toString(gigaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                    + "G";
        }

            return new BigDecimal(teraBytes).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "T";

    }

    public static String getTotalCacheSize(Context context) {
        long cacheSize = getFolderSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return formatSize(cacheSize);
    }
}
