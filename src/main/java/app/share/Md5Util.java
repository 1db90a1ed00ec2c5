/*
 * Computes MD5 digests as lowercase hex for a file, a byte array, a file path or a string. The
 * file-path variant reads the whole file into memory through the content resolver and passes the
 * bytes to getBytesMd5. The other three digest their input directly. The file, byte and path
 * variants return null on failure, while getStringMd5 returns an empty string for empty input or a
 * missing algorithm.
 */
package app.share;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import logger.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
    /**
     *  计算文件 md5
     */
    public static String getFileMd5(File fileIn) {
        String value=null;
        Logger.warn("file = " + fileIn.getAbsolutePath());
        FileInputStream in=null;
        try {
            in = new FileInputStream(fileIn);
            // The whole file is memory-mapped read-only from offset 0 to its length and fed to the
            // digest in one update; any failure, including a missing file, leaves value null.
            MappedByteBuffer byteBuffer = in.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, fileIn.length());
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(byteBuffer);
            // Signum 1 keeps the value positive, and the hex form is padded to 32 digits like
            // getStringMd5.
            BigInteger bi=new BigInteger(1, md5.digest());
            value=String.format("%032x", bi);
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if(null != in) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return value;
    }

    /**
     *  计算字节数组的 md5
     */
    public static String getBytesMd5(byte[] fileIn) {
        // Returns null on failure, including a null array, and pads the hex form to 32 digits like
        // getStringMd5.
        String value=null;
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(fileIn);
            BigInteger bi=new BigInteger(1, md5.digest());
            value=String.format("%032x", bi);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return value;
    }

    /**
     *  计算文件 path 对应文件的 md5
     */
    public static String getFileMd5FromPath(Context context, String filePath){

        // The path is opened as a file Uri through the ContentResolver; null is returned when it
        // cannot be opened or read.
        ParcelFileDescriptor parcelFileDescriptor = null;
        try {
            File file = new File(filePath);
            Uri uri = Uri.fromFile(file);//实例化uri
            Logger.info("getFileMD5WithFilePath uri = " + uri);
            parcelFileDescriptor = context.getContentResolver().openFileDescriptor(uri, "r");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (parcelFileDescriptor == null) {
            return null;
        }

        // The auto-closing stream also closes the descriptor when it is closed in the finally
        // block below.
        FileInputStream inputStream = new ParcelFileDescriptor.AutoCloseInputStream(parcelFileDescriptor);

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        byte[] bytes;
        try {
            byte[] buf = new byte[4096];
            int len = 0;

            while (true) {
                try {
                    // Each read asks for at most 100 bytes even though buf holds 4096, so the file
                    // is copied in 100-byte steps; a read error returns null, and the finally
                    // block still closes both streams.
                    len = inputStream.read(buf, 0, 100);
                    if (len <= 0) {
                        break;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                }
                outputStream.write(buf, 0, len);
            }

            bytes = outputStream.toByteArray();
        } finally {
            try {
                inputStream.close();
                outputStream.close();
            } catch (IOException e){
                e.printStackTrace();
            }
        }

        return Md5Util.getBytesMd5(bytes);
    }

    /***
     *  计算普通字符串 md5
     */
    public static String getStringMd5(String str) {
        // Null or empty input returns an empty string instead of being digested.
        if (TextUtils.isEmpty(str)) {
            return "";
        }

        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            // The string's bytes come from the default charset, so the digest of non-ASCII text
            // depends on that encoding.
            byte[] bs = md5.digest(str.getBytes());
            StringBuilder hexString = new StringBuilder();
            for (byte b : bs) {
                // Masking turns a signed byte such as -1 into 255, so toHexString gives ff; a
                // value like 0x0a gives a and gets a leading zero, keeping two digits per byte and
                // 32 in all.
                int temp = b & 0xFF;
                String h = Integer.toHexString(temp);
                if (h.length() == 1) {
                    h = "0" + h;
                }
                hexString.append(h);
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return "";
    }
}
