// Stand-in for the file downloader library's settings holder (outside code, not served by a registry).
package k6;

/** The downloader's one settings object. */
public final class a_2 {
    public static final a_2 f = new a_2();

    /** Read timeout, ms. */
    public int a = 20000;
    /** Connect timeout, ms. */
    public int b = 20000;
    /** User agent. */
    public String c = "PRDownloader";
    public j6.a_2 d = new j6.a_2();
    public j4.j_2 e;
}
