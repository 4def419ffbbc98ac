// Stand-in for the file downloader library's HTTP client (outside code, not served by a registry).
package j6;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/** Opens one GET request with the downloader's timeouts and user agent. */
public final class a_2 {
    public HttpURLConnection connect(String url, k6.a_2 config) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(config.b);
        connection.setReadTimeout(config.a);
        connection.setRequestProperty("User-Agent", config.c);
        int code = connection.getResponseCode();
        if (code / 100 != 2) {
            connection.disconnect();
            throw new IOException("HTTP " + code + " for " + url);
        }
        return connection;
    }
}
