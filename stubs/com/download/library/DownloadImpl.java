/*
 * Stand-in for Downloader's DownloadImpl (com.download.library, not served by any registry here): only
 * the members the app calls. The app itself starts no download through this library (its update check
 * fetches the file on its own), so no download is ever running here and cancel has nothing to stop.
 */
package com.download.library;

public class DownloadImpl {

    private static final DownloadImpl INSTANCE = new DownloadImpl();

    public static DownloadImpl getInstance() {
        return INSTANCE;
    }

    /** Stops the download of url; none runs through this stand-in. */
    public void cancel(String url) {
    }
}
