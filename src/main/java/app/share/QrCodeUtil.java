/*
 * Builds QR code bitmaps with ZXing, draws a scaled logo over the centre of a bitmap, and saves a
 * bitmap as a JPEG in the sprout/qrCode folder under external storage, then asks the media scanner
 * to index the file. The three methods share no state, and each takes everything it needs as
 * arguments.
 */
package app.share;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Hashtable;

public class QrCodeUtil {

    /**
     * 给二维码图片添加logo
     *
     * @param input  原二维码图片
     * @param logo   logo图片
     * @param factor 二维码图片缩放系数(0-1都可以理解为这个比例值，值越小，logo图标相对二维码图片越小)
     */
    public static Bitmap overlayLogo(Bitmap input, Bitmap logo, float factor) {
        // A null logo returns the input bitmap itself, not a new one.
        if (input == null) return null;
        if (logo == null) return input;
        //如果倍数不在0-1之间将默认为0.2
        if (factor < 0 || factor > 1) factor = 0.2f;
        //原图宽度高度
        int w = input.getWidth();
        int h = input.getHeight();
        //logo的宽高
        int logoW = logo.getWidth();
        int logoH = logo.getHeight();
        //创建画布，底图为原图，要画的，放到画布上就好了
        Bitmap newBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        //画原图
        canvas.drawBitmap(input, 0, 0, null);
        //设置缩放系数，注意前两个参数，系数=新二维码宽（高）/logo宽（高）
        canvas.scale((w * factor) / logoW, (h * factor) / logoH, w / 2, h / 2);
        //画logo
        canvas.drawBitmap(logo, w / 2 - logoW / 2, h / 2 - logoH / 2, null);
        return newBitmap;
    }
    /**
     * 文本内容转二维码图片
     */
    public static Bitmap createQrCode(String content, int QR_WIDTH, int QR_HEIGHT, String characterSet,
                                      String errorCorrectionLevel, String margin, int QR_COLOR_OPEN,
                                      int QR_COLOR_CLOSE) {

        if (TextUtils.isEmpty(content)){
            return null;
        }

        // 宽高不能为负
        if (QR_WIDTH < 0 || QR_HEIGHT < 0) {
            return null;
        }

        try {
            /** 1.设置二维码相关配置 */
            Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
            //字符转码格式设置
            if (!TextUtils.isEmpty(characterSet)) {
                hints.put(EncodeHintType.CHARACTER_SET, characterSet);
            }
            //容错级别设置
            if (!TextUtils.isEmpty(errorCorrectionLevel)) {
                hints.put(EncodeHintType.ERROR_CORRECTION, errorCorrectionLevel);
            }
            //空白边距设置
            if (!TextUtils.isEmpty(margin)) {
                hints.put(EncodeHintType.MARGIN, margin);
            }
            /** 2.将配置参数传入到QRCodeWriter的encode方法生成BitMatrix(位矩阵)对象 */
            BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGHT, hints);
            /** 3.创建像素数组,并根据BitMatrix(位矩阵)对象为数组元素赋颜色值 */
            int[] pixels = new int[QR_WIDTH * QR_HEIGHT];
            for (int y = 0; y < QR_HEIGHT; y++) {
                for (int x = 0; x < QR_WIDTH; x++) {
                    //bitMatrix.get(x,y)方法返回true是黑色色块，false是白色色块
                    if (bitMatrix.get(x, y)) {
                        // Pixels are stored row by row at y * QR_WIDTH + x; in a 200-wide code,
                        // x=5 and y=2 gives index 405.
                        pixels[y * QR_WIDTH + x] = QR_COLOR_OPEN;//黑色色块像素设置
                    } else {
                        pixels[y * QR_WIDTH + x] = QR_COLOR_CLOSE;// 白色色块像素设置
                    }
                }
            }
            /** 4.创建Bitmap对象,根据像素数组设置Bitmap每个像素点的颜色值,之后返回Bitmap对象 */
            Bitmap bitmap = Bitmap.createBitmap(QR_WIDTH, QR_HEIGHT, Bitmap.Config.ARGB_8888);
            // A stride of QR_WIDTH matches the row layout used to fill pixels.
            bitmap.setPixels(pixels, 0, QR_WIDTH, 0, 0, QR_WIDTH, QR_HEIGHT);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Creates the folder if needed, writes the JPEG at quality 80 under filename, replacing any
     * existing file, and returns compress's result; an IOException returns false.
     */
    public static boolean saveBitmap(Context context, Bitmap bitmap,String filename) {
        File appDir = new File(Environment.getExternalStorageDirectory()+"/sprout/qrCode/");
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        File file = new File(appDir, filename);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            boolean ok;
            try {
                ok = bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                fos.flush();
            } finally {
                // The finally block closes the stream even if compress or flush throws, before the
                // IOException is handled below.
                fos.close();
            }
            // 最后需对媒体库进行刷新
            Uri uri = Uri.fromFile(file);
            // The scan request is sent whenever writing raised no exception, even when compress
            // returned false.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            if (ok) {
                return true;
            } else {
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
