/*
 * Stand-in for mobile-ffmpeg's LogMessage (com.arthenica.mobileffmpeg, not served by any registry here):
 * one line of the command's log.
 */
package com.arthenica.mobileffmpeg;

public class LogMessage {

    private final String text;

    public LogMessage(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    public String toString() {
        return text;
    }
}
