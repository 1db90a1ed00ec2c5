/*
 * Stand-in for mobile-ffmpeg's ExecuteCallback (com.arthenica.mobileffmpeg, not served by any registry
 * here): told the return code when an FFmpeg.executeAsync command ends (0: success).
 */
package com.arthenica.mobileffmpeg;

public interface ExecuteCallback {

    void apply(long executionId, int returnCode);
}
