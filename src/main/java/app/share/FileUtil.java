package app.share;

/**
 * File name helpers.
 */
public class FileUtil {

    /** The last segment of a path or URL path, e.g. "a.apk" for "/apk/a.apk". */
    public static String getFileName(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
