// Stand-in for the file downloader library's settings holder (outside code, not served by a registry).
package downloader;

/** The downloader's one settings object. */
public final class DownloaderSettings {
    public static final DownloaderSettings instance = new DownloaderSettings();

    /** Read timeout, ms. */
    public int readTimeout = 20000;
    /** Connect timeout, ms. */
    public int connectTimeout = 20000;
    /** User agent. */
    public String userAgent = "PRDownloader";
    public HttpClient httpClient = new HttpClient();
    public DownloadDatabase database;
}
