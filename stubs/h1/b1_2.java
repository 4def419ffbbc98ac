// Stand-in for the file downloader library's request builder input (outside code, not served by a registry).
package h1;

/** What to download: the address, and the folder and file name to store it under. */
public final class b1_2 {
    public final String url;
    public final String dirPath;
    public final String fileName;

    public b1_2(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }
}
