// Stand-in for the file downloader library's HTTP client (outside code, not served by a registry).
package downloader;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/** Opens one GET request with the downloader's timeouts and user agent. */
public final class HttpClient {
    public HttpURLConnection connect(String url, DownloaderSettings config) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(config.connectTimeout);
        connection.setReadTimeout(config.readTimeout);
        connection.setRequestProperty("User-Agent", config.userAgent);
        int code = connection.getResponseCode();
        if (code / 100 != 2) {
            connection.disconnect();
            throw new IOException("HTTP " + code + " for " + url);
        }
        return connection;
    }
}
