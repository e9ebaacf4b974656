package common;

import java.io.IOException;
import java.util.Map;

import o.HttpClientProvider;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends a body to one url with the given headers; the body's media type is the headers'
 * Content-Type, JSON when none is given.
 */
public class RequestSender {
    public final String url;
    public final Headers headers;
    public final MediaType mediaType;

    public RequestSender(Map<String, String> headers, String url) {
        Headers.Builder builder = new Headers.Builder();
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.add(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        this.headers = builder.build();
        this.url = url;
        String contentType = this.headers.get("Content-Type");
        this.mediaType = MediaType.parse(contentType != null ? contentType : "application/json; charset=utf-8");
    }

    /** POSTs the body and returns the response; the caller reads its code. */
    public Response send(byte[] body) throws IOException {
        Request request = new Request.Builder().url(url).headers(headers).post(RequestBody.create(mediaType, body)).build();
        return HttpClientProvider.client().newCall(request).execute();
    }
}
