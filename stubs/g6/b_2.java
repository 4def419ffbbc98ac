// Stand-in for the file downloader library's config and its builder (outside code, not served by a registry).
package g6;

/** Timeouts for the downloader: a read, b connect (ms). */
public final class b_2 {
    public int a;
    public int b;

    /** A builder with the library's default timeouts; kind 0 is the only one. */
    public b_2(int kind) {
        this.a = 20000;
        this.b = 20000;
    }

    /** The config built from a builder. */
    public b_2(b_2 builder) {
        this.a = builder.a;
        this.b = builder.b;
    }
}
