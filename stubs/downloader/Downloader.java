// Stand-in for the file downloader library's entry point (outside code, not served by a registry).
package downloader;

import android.content.Context;

/** Sets the downloader up. */
public final class Downloader {
    private Downloader() {
    }

    /** Takes the config's timeouts and starts the request queue. */
    public static void initialize(Context context, DownloaderConfig config) {
        DownloaderSettings settings = DownloaderSettings.instance;
        settings.readTimeout = config.readTimeout;
        settings.connectTimeout = config.connectTimeout;
        if (settings.database == null) {
            settings.database = new DownloadDatabase(13);
        }
        DownloadQueue.start();
    }
}
