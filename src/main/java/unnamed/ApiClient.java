/*
 * Sends HTTP requests to the songs API and the lyrics API. Each request runs on a background
 * thread and its answer reaches the callback on the main thread: the body and headers of a 2xx
 * reply to onSuccess; an HTTP error (with the server's message when it sends one) or an
 * unreachable server to onFailure, after retryCount more tries for failures that may pass.
 * The servers are a setting: the system properties songs.api.url and lyrics.api.url, else the
 * real hosts. A URL starting with "/" or with SONGS_API (the code's own host) is a path of the
 * songs API at the set server.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ApiClient {
    public static final String SONGS_API = "https://songs-api.example";
    public static final String LYRICS_API = "https://lrclib.net";

    static final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "api-client");
        t.setDaemon(true);
        return t;
    });

    public ApiClient(Context context) {
    }

    /** Base URL of the songs API: the system property songs.api.url, else SONGS_API. */
    public static String songsApi() {
        return System.getProperty("songs.api.url", SONGS_API);
    }

    /** Base URL of the lyrics API: the system property lyrics.api.url, else LYRICS_API. */
    public static String lyricsApi() {
        return System.getProperty("lyrics.api.url", LYRICS_API);
    }

    static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public Request newRequest() {
        return new Request();
    }

    /** Looks up one song by its id, or by its web link when link is given. */
    public void fetch(String id, String link, SearchResultCallback callback) {
        Request request = newRequest();
        if (link != null) {
            request.params.put("link", link);
            request.execute("GET", "/api/songs", callback);
        } else {
            request.execute("GET", "/api/songs/" + encode(id), callback);
        }
    }

    public static final class Request {
        /** Query parameters; null values are left out. */
        public Map<String, String> params = new HashMap<>();
        /** Further tries after a failure that may pass (no answer, or HTTP 5xx). */
        public int retryCount = 1;

        public void execute(String method, String url, SearchResultCallback callback) {
            String path = url.startsWith(SONGS_API) ? url.substring(SONGS_API.length()) : url;
            StringBuilder full = new StringBuilder(path.startsWith("/") ? songsApi() + path : path);
            char sep = url.contains("?") ? '&' : '?';
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getValue() == null) continue;
                full.append(sep).append(encode(e.getKey())).append('=').append(encode(e.getValue()));
                sep = '&';
            }
            Handler main = new Handler(Looper.getMainLooper());
            int tries = 1 + Math.max(0, retryCount);
            executor.execute(() -> {
                String failure = null;
                for (int i = 0; i < tries; i++) {
                    HttpURLConnection c = null;
                    try {
                        c = (HttpURLConnection) new URL(full.toString()).openConnection();
                        c.setRequestMethod(method);
                        c.setConnectTimeout(10000);
                        c.setReadTimeout(20000);
                        int status = c.getResponseCode();
                        String body = read(status < 400 ? c.getInputStream() : c.getErrorStream());
                        if (status < 400) {
                            HashMap<String, String> headers = new HashMap<>();
                            for (Map.Entry<String, List<String>> h : c.getHeaderFields().entrySet()) {
                                if (h.getKey() != null && !h.getValue().isEmpty()) headers.put(h.getKey(), h.getValue().get(0));
                            }
                            main.post(() -> callback.onSuccess(body, headers));
                            return;
                        }
                        failure = message(status, body);
                        if (status < 500) break;
                    } catch (IOException e) {
                        failure = "Cannot reach " + full + ": " + e;
                    } finally {
                        if (c != null) c.disconnect();
                    }
                }
                String message = failure;
                main.post(() -> callback.onFailure(message));
            });
        }

        private static String read(InputStream in) throws IOException {
            if (in == null) return "";
            try (InputStream s = in) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = s.read(buffer)) > 0; ) out.write(buffer, 0, n);
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
        }

        /** The server's "message" when its error body is JSON holding one, else the status. */
        private static String message(int status, String body) {
            try {
                JsonObject o = JsonParser.parseString(body).getAsJsonObject();
                if (o.has("message")) return o.get("message").getAsString();
            } catch (RuntimeException ignored) {
                // not JSON: the status says enough
            }
            return "HTTP " + status;
        }
    }
}
