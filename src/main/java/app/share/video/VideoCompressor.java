/*
 * Re-encodes a video with mobile-ffmpeg to H.264/AAC, scaling it so the short side is at most 720
 * pixels, and reports the outcome to a VideoCompressListener. Calls must come in order:
 * loadVideoInfo fills the size, rotation and duration fields, and buildCommand clears the cache
 * directory, sets outputPath and returns the command. runCommand then runs that command
 * asynchronously. Progress comes from the log callback registered in the constructor, which
 * compares the time in ffmpeg's status lines against videoLength.
 */
package app.share.video;

import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.util.Log;

import com.arthenica.mobileffmpeg.Config;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.LogCallback;
import com.arthenica.mobileffmpeg.LogMessage;
import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VideoCompressor {
    /**
     * 打印日志的tag
     */
    public String logTag = "FFmpegCompressor";
    public String inputPath = "";
    public String outputPath;
    public String durationMeta = "";

    /**
     * Width and height in pixels as stored in the metadata, before rotation; they stay 0 until
     * loadVideoInfo reads them.
     */
    public int videoWidth = 0;
    public int videoHeight = 0;
    public int rotation = 0;
    /**
     * Duration in seconds. A value of 0 means it could not be read, and parseProgress then treats
     * progress differently.
     */
    public Double videoLength = 0d;
    //压缩程序异步回调
    public VideoCompressListener mListener;

    //清除/压缩文件缓存地址
    public String cacheDir =  Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/apeng";
    /**
     * Holds the last per-mille value computed from a parsable line, and is returned again when a
     * line mentions "too large".
     */
    public double lastProgress = 0;

    /**
     * Callbacks go through the library's static Config, so each new compressor replaces earlier
     * log handling and progress reaches the newest listener.
     */
    public VideoCompressor(VideoCompressListener videoCompressListener, String cacheDir) {
        this.cacheDir =cacheDir;
        this.mListener = videoCompressListener;
        registerCallbacks();
    }

    public void release() {

    }


    /**
     * Needs outputPath from buildCommand, because a null path makes the File constructor throw.
     */
    public void runCommand(String cmd) {
        File file = new File(outputPath);
        if (file.exists()) {
            file.delete();
        }
        // Return code 0 goes to onSuccess, 255 (the library's cancel code) to onCancel, and any
        // other code is passed to onError.
        FFmpeg.executeAsync(cmd, (executionId, returnCode) -> {
            if (returnCode == 0) {
                Log.w("FFmpegCompressor", "ffmpeg Async command execution completed successfully.");
                mListener.onSuccess();
            } else if (returnCode == 255) {
                Log.w("FFmpegCompressor", "ffmpeg Async command execution cancelled by user.");
                mListener.onCancel();
            } else {
                Log.w("FFmpegCompressor", String.format(" ffmpeg Async command execution failed with returnCode=%d.", returnCode));
                mListener.onError(returnCode);
            }
        });

    }


    /**
     * 从ffmpeg日志中解析压缩进度（千分比）
     *
     * @param text ffmpeg日志
     * @return 进度千分比，无法解析时返回10000
     */
    public double parseProgress(String text) {
        if (text.contains("too large")) {
            Log.i("PostCircleService", "too large");
            return lastProgress;
        }
        // Only times with hour 00 match, and fractions of a second are dropped. For example,
        // "time=00:01:30.50" gives 1*60+30 = 90 s, which with a videoLength of 180 is 500 per
        // mille.
        Pattern p = Pattern.compile("00:\\d{2}:\\d{2}");
        Matcher m = p.matcher(text);
        if (m.find()) {
            String switchStr = m.group(0);

            String[] split = switchStr.split(":");
            double switchNum = Double.parseDouble(split[1]) * 60 + Double.parseDouble(split[2]);
            if (0 != videoLength) {
                lastProgress = (switchNum / videoLength) * 1000;
                return (switchNum / videoLength) * 1000;
            } else {
                // With no known duration, only a time of 0 counts as complete (1000); any other
                // time returns the 10000 sentinel.
                return (switchNum == videoLength) ? 1000 : 10000;
            }
        }
        return 10000;
    }

    /**
     * The metadata gives the duration in milliseconds, so "15320" becomes 15.32 s. inputPath is
     * set only after setDataSource accepts the path. If any value is missing or unparsable,
     * videoLength falls back to 0, while fields read before the failure keep their new values.
     */
    public void loadVideoInfo(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            inputPath = path;
            durationMeta = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            videoWidth = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));//宽
            videoHeight = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));//高
            rotation = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
            Log.i(logTag, "videoWidth=" + videoWidth);
            Log.i(logTag, "videoHeight=" + videoHeight);
            videoLength = Double.parseDouble(durationMeta) / 1000;
            Log.i(logTag, "videoLength=" + videoLength);
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.i(logTag, "e=" + ex.getMessage());
            videoLength = 0d;
        } finally {
            try {
                // Runs in finally, so the retriever is released whether or not reading succeeded.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 注册打印的回调打印
     */
    public final void registerCallbacks() {
        Config.enableStatisticsCallback(new StatisticsCallback() {
            @Override
            public void apply(Statistics statistics) {
                Log.w("zb-Statistics", String.format("frame: %d, time: %d",
                        statistics.getVideoFrameNumber(), statistics.getTime()));
            }
        });
        Config.enableLogCallback(new LogCallback() {
            @Override
            public void apply(LogMessage message) {
                Log.w("zb-FFmpeg", message.getText());
                // Only lines containing both "frame" and "time", as in ffmpeg's periodic status
                // lines, are parsed.
                if (message.getText().contains("frame") && message.getText().contains("time")) {
                    try {
                        Log.i("onFFmpegProgress", "progress " + message);

                        double switchNum = parseProgress(message.getText());
                        Log.w("onFFmpegProgress", "switchNum = " + switchNum);
                        // 10000 is ignored, and other values above 1000 are dropped. Per-mille
                        // values from 0 to 1000 are divided by 10 to give a percentage from 0 to
                        // 100.
                        if (switchNum == 10000) {
                            Log.i("onFFmpegProgress", "10000");
                        } else if (switchNum <= 1000) {
                            int progressValue = (int) (switchNum / 10);
                            Log.w("onFFmpegProgress", "switchNum = " + switchNum + ",progress=" + progressValue);
                            mListener.onProgress(progressValue);
                        }
                    } catch (Exception e) {
                        Log.i("onFFmpegException", "e=" + e.getMessage());
                        // A parsing exception is reported to the listener as error code 300.
                        mListener.onError(300);
                    }
                }
            }
        });
    }

    /**
     * 清理缓存目录并生成输出文件路径
     */
    public void prepareOutputFile() {
        clearCacheDir();
        File file = new File(inputPath);
        // The output keeps the input's file name but is placed inside cacheDir.
        outputPath = cacheDir + File.separator + file.getName();
        File outputFile = new File(outputPath);
        if (outputFile.exists()) {
            outputFile.delete();
        }
    }

    /**
     * 创建缓存目录并清理其中的文件
     */
    public void clearCacheDir() {
        Log.i(logTag, "makeRootDirectory=");
        try {
            File file = new File(cacheDir);
            if (file.exists()) {
                Log.w(logTag, "video cache dir is exists = " + file.getAbsolutePath());
            } else {
                // mkdir creates only the last directory, so the parent of cacheDir must already
                // exist.
                Boolean aBoolean = file.mkdir();
                Log.w(logTag, "make cache Dir=" + aBoolean + ",path= " + file.getAbsolutePath());
            }
            if (file.listFiles() != null) {
                // Deletes each entry; a subdirectory that still holds files stays, because delete
                // fails on a non-empty directory.
                for (File f : file.listFiles()) {
                    Log.e("ffmpeg", "delete file " + f.getAbsolutePath());
                    f.delete();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.e(logTag, "error = " + ex.getMessage());
        }
    }

    /**
     * 准备video参数
     *
     * @return cmd
     */
    public String buildCommand() {
        // Must run after loadVideoInfo, since it uses inputPath and the stored sizes.
        prepareOutputFile();
        int targetShortSide = 720;// 720P=1280×720；1080P=1920×1080
        // Capping at 721 makes minSide <= 720 exactly when the shorter side is at most 720.
        int minSide = Math.min(Math.min(videoHeight, videoWidth), targetShortSide+1);
        int targetLongSide;
        // 短边不超过720时保持原尺寸，否则短边缩放到720、长边按比例缩放
        if (minSide <= 720) {
            targetShortSide = Math.min(videoWidth, videoHeight);
            targetLongSide = Math.max(videoWidth, videoHeight);
        } else if (videoWidth < videoHeight) {
            // For example, a 1080x1920 portrait video gives 1920*720/1080 = 1280, and integer
            // division truncates any remainder.
            targetLongSide = videoHeight * 720 / videoWidth;
        } else {
            targetLongSide = videoWidth * 720 / videoHeight;
        }

        // The placeholders are replaced below by plain text substitution. -y overwrites the
        // output, and video uses x264 ultrafast at CRF 24 with 96 kb/s stereo AAC at 44.1 kHz. -s
        // sets the output size.
        String commandStr = "-y -i inputVideoPath -strict -2 -vcodec libx264 -preset ultrafast -crf 24 -acodec aac -ar 44100 -ac 2 -b:a 96k -s resolutionRatio outPutVideoPath";


        Log.w(logTag, "prepareCMD videoTime=" + durationMeta + ",rotation=" + rotation + ",width=" + videoWidth + ",height=" + videoHeight);
        // With 90 or 270 degree rotation, the stored width and height are the transpose of the
        // picture as shown, so the size string is swapped: a stored 1920x1080 with rotation 90
        // gives -s 720x1280.
        if (rotation == 90 || rotation == 270) {
            Log.i(logTag, "videoRotation=90");
            if (videoWidth < videoHeight) {
                commandStr = commandStr.replace("inputVideoPath", inputPath)
                                       .replace("resolutionRatio", targetLongSide + "x" + targetShortSide)
                                       .replace("outPutVideoPath", outputPath);
            } else {
                commandStr = commandStr.replace("inputVideoPath", inputPath)
                                       .replace("resolutionRatio", targetShortSide + "x" + targetLongSide)
                                       .replace("outPutVideoPath", outputPath);
            }
        } else {
            Log.i(logTag, "videoRotation=0");
            // Without rotation, a landscape frame gets long x short (1920x1080 becomes 1280x720),
            // while a square or portrait frame gets short x long.
            if (videoWidth > videoHeight) {
                commandStr = commandStr.replace("inputVideoPath", inputPath)
                                       .replace("resolutionRatio", targetLongSide + "x" + targetShortSide)
                                       .replace("outPutVideoPath", outputPath);
            } else {
                commandStr = commandStr.replace("inputVideoPath", inputPath)
                                       .replace("resolutionRatio", targetShortSide + "x" + targetLongSide)
                                       .replace("outPutVideoPath", outputPath);
            }
        }


        Log.e(logTag, "prepareCMD cmd = " + commandStr);
        return commandStr;
    }
}
