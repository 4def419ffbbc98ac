// Stand-in for the file downloader library's database helper (outside code, not served by a registry).
package downloader;

/**
 * The downloader's store of partial downloads. This stand-in resumes nothing (a failed download
 * is deleted), so it keeps only the kind its caller picks.
 */
public final class DownloadDatabase {
    public final int kind;

    public DownloadDatabase(int kind) {
        this.kind = kind;
    }
}
