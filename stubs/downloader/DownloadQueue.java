// Stand-in for the file downloader library's request queue (outside code, not served by a registry).
package downloader;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The background threads that run the downloads. */
public final class DownloadQueue {
    private static ExecutorService queue;

    /** Sets the queue up once; later calls keep it. */
    public static synchronized void start() {
        if (queue == null) {
            queue = Executors.newFixedThreadPool(3, task -> {
                Thread thread = new Thread(task, "downloader");
                thread.setDaemon(true);
                return thread;
            });
        }
    }

    public static synchronized void submit(Runnable download) {
        start();
        queue.execute(download);
    }
}
