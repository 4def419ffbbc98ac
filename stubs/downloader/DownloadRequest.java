// Stand-in for the file downloader library's download request (outside code, not served by a registry).
package downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * One download: fetched on the request queue into a temporary file, which is renamed to the
 * target on success and deleted on failure.
 */
public final class DownloadRequest {
    public final DownloadTarget target;

    public DownloadRequest(DownloadTarget target) {
        this.target = target;
    }

    /** Starts the download; the listener hears how it ended on the main thread. */
    public void start(OnDownloadListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        DownloadQueue.submit(() -> {
            try {
                fetch();
                main.post(listener::onDownloadComplete);
            } catch (Exception e) {
                main.post(() -> listener.onError(e));
            }
        });
    }

    private void fetch() throws IOException {
        DownloaderSettings settings = DownloaderSettings.instance;
        File dir = new File(target.dirPath);
        dir.mkdirs();
        File temp = new File(dir, target.fileName + ".temp");
        HttpURLConnection connection = settings.httpClient.connect(target.url, settings);
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
            // Always fetches the whole body from its first byte and copies it with no progress
            // reports, whereas the real downloader can resume from the bytes already in the temp
            // file and report progress.
            in.transferTo(out);
        } catch (IOException e) {
            temp.delete();
            throw e;
        } finally {
            connection.disconnect();
        }
        Files.move(temp.toPath(), new File(dir, target.fileName).toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
}
