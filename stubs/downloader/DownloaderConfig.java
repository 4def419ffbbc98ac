// Stand-in for the file downloader library's config and its builder (outside code, not served by a registry).
package downloader;

/** Timeouts for the downloader, in ms. */
public final class DownloaderConfig {
    public int readTimeout;
    public int connectTimeout;

    /** A builder with the library's default timeouts; kind 0 is the only one. */
    public DownloaderConfig(int kind) {
        this.readTimeout = 20000;
        this.connectTimeout = 20000;
    }

    /** The config built from a builder. */
    public DownloaderConfig(DownloaderConfig builder) {
        this.readTimeout = builder.readTimeout;
        this.connectTimeout = builder.connectTimeout;
    }
}
