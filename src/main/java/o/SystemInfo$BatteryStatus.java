/*
 * Sends HTTP requests to one fixed URL with one header set, using the shared client from
 * HttpClientProvider. The headers are built once in the constructor and reused by every request.
 * The public constructors pass through the byte-marker constructor, so
 * HttpClientProvider.initialize() runs after the URL and headers are set. get and both post
 * overloads block until the response arrives, while getAsync queues the call. Object bodies are
 * written as JSON bytes by the shared mapper and sent with mediaType.
 */
package o;

import com.prirero.android.utils.ObjectMapperFactory;

import java.io.IOException;
import java.net.MalformedURLException;
import java.nio.charset.CharacterCodingException;
import java.util.Map;

import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class SystemInfo$BatteryStatus {
    public String url;
    public MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
    public Headers headers;

    private SystemInfo$BatteryStatus(String url, Map<String, String> headerMap, char marker) {
        this.url = url;
        Headers.Builder builder = new Headers.Builder();
        // With a null or empty map, the two JSON defaults are used. With a non-empty map, only the
        // caller's entries are sent and no defaults are added.
        if (headerMap == null || headerMap.isEmpty()) {
            builder.add("Accept", "application/json");
            builder.add("Content-Type", "application/json");
        } else {
            for (Map.Entry<String, String> entry : headerMap.entrySet()) {
                builder.add(entry.getKey(), entry.getValue());
            }
        }
        headers = builder.build();
    }

    /**
     * The byte marker only selects the private overload that also calls
     * HttpClientProvider.initialize().
     */
    public SystemInfo$BatteryStatus(String url, Map<String, String> headerMap) {
        this(url, headerMap, (byte) 0);
    }

    private SystemInfo$BatteryStatus(String url, Map<String, String> headerMap, byte marker) {
        this(url, headerMap, '\0');
        HttpClientProvider.initialize();
    }

    public SystemInfo$BatteryStatus(String url) {
        this(url, null);
    }

    public final Response get() throws IOException {
        // The cast picks the Map overload of UrlBuilder.build, so no query parameters are added.
        // headers(...) replaces every header on the request with the stored set.
        return HttpClientProvider.client().newCall(new Request.Builder().url(UrlBuilder.build(url, (Map<String, String>) null)).get().headers(headers).build()).execute();
    }

    /**
     * The params go to UrlBuilder.build. enqueue returns at once, and OkHttp calls the callback
     * with the response or failure.
     */
    public final void getAsync(Map<String, String> params, Callback callback) throws MalformedURLException, CharacterCodingException {
        HttpClientProvider.client().newCall(new Request.Builder().url(UrlBuilder.build(url, params)).get().headers(headers).build()).enqueue(callback);
    }

    public final Response post(Object body) throws IOException {
        return post(ObjectMapperFactory.getMapper().writeValueAsBytes(body));
    }

    /**
     * Builds a request but does not send it. Pass it to execute(Request). The URL is used as
     * given, not passed through UrlBuilder.
     */
    public final Request buildPostRequest(Object body) throws IOException {
        return new Request.Builder().url(url).post(RequestBody.create(mediaType, ObjectMapperFactory.getMapper().writeValueAsBytes(body))).headers(headers).build();
    }

    public static Response execute(Request request) throws IOException {
        return HttpClientProvider.client().newCall(request).execute();
    }

    public final Response post(byte[] content) throws IOException {
        RequestBody body = RequestBody.create(mediaType, content);
        Request request = new Request.Builder().url(url).post(body).headers(headers).build();
        return HttpClientProvider.client().newCall(request).execute();
    }
}
