/*
 * Stand-in for mobile-ffmpeg's FFmpeg (com.arthenica.mobileffmpeg, not served by any registry here; the
 * ffmpeg native code can't run on this machine). executeAsync does no transcoding: on a background thread
 * it copies the "-i" input file to the output path (the command's last argument), so the output plays as
 * the input did. While copying it reports through Config's callbacks as ffmpeg would: statistics, and log
 * lines "frame=... time=HH:MM:SS.cc" with the media time reached (share of bytes copied times the input's
 * duration). The ExecuteCallback then gets 0 on the main thread, or 1 when the input is missing or
 * the copy fails.
 */
package com.arthenica.mobileffmpeg;

import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;

public class FFmpeg {

    private static final AtomicLong EXECUTION_IDS = new AtomicLong(3000);

    public static long executeAsync(final String command, final ExecuteCallback callback) {
        final long executionId = EXECUTION_IDS.incrementAndGet();
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            int returnCode = run(command);
            mainHandler.post(() -> callback.apply(executionId, returnCode));
        }, "ffmpeg-" + executionId).start();
        return executionId;
    }

    private static int run(String command) {
        String[] args = command.trim().split("\\s+");
        String input = null;
        for (int i = 0; i + 1 < args.length; i++) {
            if ("-i".equals(args[i])) {
                input = args[i + 1];
            }
        }
        File inputFile = input == null ? null : new File(input);
        if (inputFile == null || !inputFile.isFile() || args.length < 3) {
            log("No such input file: " + input);
            return 1;
        }
        long durationMs = durationMs(input);
        long total = inputFile.length();
        try (InputStream in = new FileInputStream(inputFile);
             OutputStream out = new FileOutputStream(args[args.length - 1])) {
            byte[] buffer = new byte[256 * 1024];
            long copied = 0;
            int frame = 0;
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                copied += read;
                frame++;
                int timeMs = (int) (durationMs * copied / total);
                StatisticsCallback statisticsCallback = Config.statisticsCallback;
                if (statisticsCallback != null) {
                    statisticsCallback.apply(new Statistics(frame, timeMs));
                }
                log(String.format(Locale.US, "frame=%5d fps=0.0 q=-1.0 size=%8dkB time=%02d:%02d:%02d.%02d bitrate=N/A speed=N/A",
                        frame, copied / 1024, timeMs / 3600000, timeMs / 60000 % 60, timeMs / 1000 % 60, timeMs / 10 % 100));
            }
        } catch (IOException e) {
            log(e.toString());
            return 1;
        }
        return 0;
    }

    private static long durationMs(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing held
            }
        }
    }

    private static void log(String text) {
        LogCallback logCallback = Config.logCallback;
        if (logCallback != null) {
            logCallback.apply(new LogMessage(text));
        }
    }
}
