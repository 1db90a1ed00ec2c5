/*
 * Turns a content: path into a file path by querying the content resolver for the media DATA
 * column of the first row; any other path is returned unchanged.
 */
package app.share;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class FilePathUtil {
    /**
     *  如果为 content 路径，加以转换，转换为该路径对应的文件。
     */
    public static String resolveContentPath(Context context, String path) {
        // Only the content: prefix triggers a lookup, so a content path that cannot be resolved
        // comes back as null rather than as the original string.
        if(path.startsWith("content:/")) {
            Uri fileUri = Uri.parse(path);
            path = queryFilePath(context, fileUri);
        }
        return path;
    }

    /**
     *  查询该路径对应的文件。
     */
    public static String queryFilePath(Context context, Uri uri) {
        Cursor cursor = null;
        String path = null;
        try {
            String[] projection = { MediaStore.Images.Media.DATA };
            //Cursor 可以理解为查询的结果集，返回的值都存在这个变量中。
            cursor = context.getContentResolver().query(uri, projection, null, null, null);
            // A null cursor or an empty result makes these calls throw, so the catch leaves path
            // null.
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst(); // 光标移动至开头，获取文件路径
            path = cursor.getString(column_index);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();  // 访问系统数据库，使用完必须关闭游标
            }
        }
        return path;
    }
}
