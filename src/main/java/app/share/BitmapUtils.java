/*
 * Shrinks a bitmap so that its longer side is at most 150 pixels, keeping the aspect ratio.
 */
package app.share;

import android.graphics.Bitmap;

/**
 * 分享缩略图：按比例缩小到边长不超过150像素
 */
public class BitmapUtils {

    public static final int THUMB_SIZE = 150;

    public static Bitmap compress(Bitmap bitmap) {
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longest <= THUMB_SIZE) {
            // Small bitmaps come back as the same object, not a copy.
            return bitmap;
        }
        // E.g. 600x300: the scale is 0.25, giving 150x75. Math.max(1, ..) keeps a very thin side
        // from rounding down to 0.
        float scale = (float) THUMB_SIZE / longest;
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }
}
