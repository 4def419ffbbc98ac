// Stand-in for the file downloader library's request builder input (outside code, not served by a registry).
package downloader;

/** What to download: the address, and the folder and file name to store it under. */
public final class DownloadTarget {
    public final String url;
    public final String dirPath;
    public final String fileName;

    public DownloadTarget(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }
}
