// Stand-in for the file downloader library's database helper (outside code, not served by a registry).
package j4;

/**
 * The downloader's store of partial downloads. This stand-in resumes nothing (a failed download
 * is deleted), so it keeps only the kind its caller picks.
 */
public final class j_2 {
    public final int kind;

    public j_2(int kind) {
        this.kind = kind;
    }
}
