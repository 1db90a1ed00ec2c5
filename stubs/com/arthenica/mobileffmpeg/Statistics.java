/*
 * Stand-in for mobile-ffmpeg's Statistics (com.arthenica.mobileffmpeg, not served by any registry here):
 * how far a command has got, as a frame count and the media time reached in milliseconds.
 */
package com.arthenica.mobileffmpeg;

public class Statistics {

    private final int videoFrameNumber;
    private final int time;

    public Statistics(int videoFrameNumber, int time) {
        this.videoFrameNumber = videoFrameNumber;
        this.time = time;
    }

    public int getVideoFrameNumber() {
        return videoFrameNumber;
    }

    public int getTime() {
        return time;
    }
}
