// Stand-in for the file downloader library's download listener (outside code, not served by a registry).
package downloader;

/** Told on the main thread how one download ended. */
public interface OnDownloadListener {
    void onDownloadComplete();

    /** error: the exception that stopped the download. */
    void onError(Object error);
}
