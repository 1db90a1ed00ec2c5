/*
 * Stand-in for mobile-ffmpeg's Config (com.arthenica.mobileffmpeg, not served by any registry here; ffmpeg
 * can't run on this machine): keeps the log and statistics callbacks FFmpeg reports through.
 */
package com.arthenica.mobileffmpeg;

public class Config {

    static volatile LogCallback logCallback;
    static volatile StatisticsCallback statisticsCallback;

    public static void enableLogCallback(LogCallback callback) {
        logCallback = callback;
    }

    public static void enableStatisticsCallback(StatisticsCallback callback) {
        statisticsCallback = callback;
    }
}
