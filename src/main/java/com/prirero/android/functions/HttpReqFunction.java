/*
 * Sends an HTTP PUT or POST described by the function's parameters ("url", "headers", "method",
 * "body") on a background task, and logs any failure. The URL and headers are wrapped in a
 * UrlLoader, whose params and url feed a RequestSender for every request. A PUT body starting with
 * '@' is read from the file path that follows it. Other PUT bodies and all POST bodies are sent as
 * bytes. A status outside 200–399, or any other method, ends the task with an exception that
 * onError logs, and nothing is reported back to the caller.
 */
package com.prirero.android.functions;

import androidx.fragment.app.Fragment;

import com.prirero.android.api.UrlLoader;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import common.BackgroundTask;
import o.HttpClientProvider;
import o.Logger;
import common.RequestSender;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Class to handle httpreq function calls
 */
class HttpReqFunction extends PrireRoFunction {

    protected static final String TAG = "HttpReqFunction";

    @Override
    public void execute(Fragment frg) {
        Map<String, Object> params = getParameters();
        params.get("on");

        final String body = (String) params.get("body");
        final Map<String, Object> headers = (Map<String, Object>) params.get("headers");
        final UrlLoader urlLoader = new UrlLoader((String) params.get("url"), (Map) headers);

        // The method is compared ignoring case, so "put", "Put" and "PUT" all take the PUT branch.
        final String method = (String) params.get("method");
        BackgroundTask task = new BackgroundTask() {

            @Override
            public void doInBackground() throws Exception {
                int code;

                if ("PUT".equalsIgnoreCase(method)) {
                    // Example: the body "@/data/x.json" uploads the file /data/x.json, and the
                    // leading '@' is stripped by substring(1).
                    if (body.charAt(0) == '@') {
                        // this is a file upload - perform a special case
                        File file = new File(body.substring(1));


                        RequestSender http = new RequestSender(urlLoader.params, urlLoader.url);
                        RequestBody requestBody = RequestBody.create(MediaType.parse("database/couchdb"), file);
                        Request request = new Request.Builder().url(http.url).put(requestBody).headers(http.headers).build();
                        Response response = HttpClientProvider.client().newCall(request).execute();
                        code = response.code();
                    } else {
                        // getBytes() here uses the platform default charset, while the POST branch
                        // encodes explicitly as UTF-8.
                        byte[] bytes = body.getBytes();
                        RequestSender http = new RequestSender(urlLoader.params, urlLoader.url);

                        RequestBody requestBody = RequestBody.create(http.mediaType, bytes);
                        Request request = new Request.Builder().url(http.url).put(requestBody).headers(http.headers).build();
                        Response response = HttpClientProvider.client().newCall(request).execute();
                        code = response.code();
                    }
                } else if ("POST".equalsIgnoreCase(method)) {
                    RequestSender http;
                    // A null POST body is sent as an empty byte array rather than skipped.
                    if (body != null) {
                        byte[] bytes = body.getBytes("UTF-8");
                        http = new RequestSender(urlLoader.params, urlLoader.url);
                        // send() issues the request through RequestSender, and only the status
                        // code is kept.
                        code = http.send(bytes).code();
                    } else {
                        byte[] bytes = new byte[0];
                        http = new RequestSender(urlLoader.params, urlLoader.url);
                        code = http.send(bytes).code();
                    }

                } else {
                    // Any other method, including a null one, fails the task before any request is
                    // made.
                    String msg = "Unimplemented httpreq op: " + params.get("method");
                    Logger.logWarning(TAG, msg);
                    throw new IllegalArgumentException(msg);
                }

                // Redirect codes 300–399 count as success; a 404 or a 500, for example, raises an
                // IOException that reaches onError.
                if (code < 200 || code >= 400) {
                    throw new IOException("Request failed with code " + code);
                }
            }

            @Override
            public void onError(Throwable error) {
                Logger.logError(TAG, "Failed with error", error);
            }
        };
        // Returns at once; the request and its outcome are handled in doInBackground and onError.
        task.execute();
    }

}
