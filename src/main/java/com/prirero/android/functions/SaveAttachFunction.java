/*
 * Updates a document over HTTP on a background task and then uploads a JPEG attachment to it. It
 * GETs the document at the rendered url, merges the rendered body fields into it and PUTs it back.
 * It then takes the revision from the reply and PUTs the file at attach.filepath under attach.name
 * with that revision. Response details and errors are collected in a shared RenderValues that
 * templates render against. Once the task ends, the matching "success" or "failure" entries of the
 * "on" list are parsed as ActionUris and executed with the same fragment.
 */
package com.prirero.android.functions;

import androidx.fragment.app.Fragment;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.prirero.android.utils.ObjectMapperFactory;
import com.prirero.android.utils.RenderValues;

import java.io.File;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import common.ActionUri;
import common.BackgroundTask;
import o.HttpClientProvider;
import o.Logger;
import app.MainApplication;
import o.TemplateRenderer;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Class to handle saveattach function calls
 */
public class SaveAttachFunction extends PrireRoFunction {
    protected static final String TAG = "SaveAttachFunction";
    protected static final MainApplication mApp = MainApplication.getInstance();

    @SuppressWarnings("unchecked")
    @Override
    public void execute(final Fragment frg) {

        Logger.print("[Couch removal] - execute");

        final RenderValues rv = new RenderValues();
        Map<String, Object> params = getParameters();

        // The url is rendered once, before any response values are added to rv.
        final String docUrl = TemplateRenderer.render((String) params.get("url"), rv);
        final Map<String, Object> headers = (Map<String, Object>) params.get("headers");
        final Map<String, Object> body;

        body = (Map<String, Object>) params.get("body");
        final Map<String, Object> attach = (Map<String, Object>) params.get("attach");
        // Each entry is read for an "event" name and a "target" URI template.
        final List <Map<String, Object>> events = (List<Map<String, Object>>) params.get("on");

        BackgroundTask task = new BackgroundTask() {

            @Override
            public void doInBackground() throws Exception {
                ObjectMapper objectMapper = ObjectMapperFactory.getMapper();
                OkHttpClient client = HttpClientProvider.client();

                // get doc from couch
                Map<String, String> convertedHeaders = new HashMap<>();
                Headers.Builder headersBuilder = new Headers.Builder();
                // Header names and values are rendered against rv before any request is sent;
                // values must be strings, or the cast fails.
                if (headers != null) {
                    for (Map.Entry<String, Object> entry : headers.entrySet()) {
                        String key = TemplateRenderer.render(entry.getKey(), rv);
                        String value = TemplateRenderer.render((String) entry.getValue(), rv);
                        convertedHeaders.put(key, value);
                        headersBuilder.add(key, value);
                    }
                }

                URL couchUrl = new URL(docUrl);
                // Added to the shared builder, so the later document and attachment PUT requests
                // are built with this header as well.
                headersBuilder.add("Content-Type", "application/json");
                Request couchRequest = new Request.Builder().url(couchUrl).headers(headersBuilder.build()).get().build();
                Response couchResponse = client.newCall(couchRequest).execute();
                String couchRespBody = couchResponse.body().string();
                int couchRespStatusCode = couchResponse.code();

                Map<String, String> couchRespHeaders = new HashMap<>();
                for (String name : couchResponse.headers().names()) {
                    couchRespHeaders.put(name, couchResponse.header(name));
                }

                // Exposes the GET outcome to templates: status_code, localized_status_code (the
                // HTTP reason phrase), headers and body can be used in body fields and event
                // targets.
                rv.put("status_code", couchRespStatusCode);
                rv.put("localized_status_code", couchResponse.message());
                rv.put("headers", couchRespHeaders);
                rv.put("body", couchRespBody);
                
                // filter doc fields
                Map<String, Object> doc;

                // On a failed GET such as a 404, the merge starts from an empty document and the
                // response body is stored as "error", so the PUT sends only the rendered body
                // fields.
                if (couchRespStatusCode >= 200 && couchRespStatusCode < 400) {
                    doc = objectMapper.readValue(couchRespBody, Map.class);
                } else {
                    doc = new HashMap<>();
                    rv.put("error", couchRespBody);
                }

                if (body != null) {
                    for (Map.Entry<String, Object> entry : body.entrySet()) {
                        // Rendered entries overwrite fields of the same name in the fetched
                        // document; values must be strings.
                        doc.put(TemplateRenderer.render(entry.getKey(), rv), TemplateRenderer.render((String) entry.getValue(), rv));
                    }
                }

                String json = objectMapper.writeValueAsString(doc);

                // send updated doc to couch
                Request updateRequest = new Request.Builder().url(docUrl).headers(headersBuilder.build())
                        .put(RequestBody.create(MediaType.parse("application/json"), json)).build();
                Response updateResponse = client.newCall(updateRequest).execute();

                int updateStatusCode = updateResponse.code();

                if (updateStatusCode >= 200 && updateStatusCode < 400) {
                    Map<String, Object> updateResponseData = objectMapper.readValue(updateResponse.body().byteStream(), Map.class);
                    // Unboxing throws if the reply has no "ok" field, and that exception ends in
                    // onError like the others.
                    boolean ok = (Boolean) updateResponseData.get("ok");
                    if (ok) {
                        // Example: docUrl ".../doc1", attach name "photo.jpg" and rev "2-x" give
                        // ".../doc1/photo.jpg?rev=2-x", which targets the revision just saved.
                        String rev = (String) updateResponseData.get("rev");

                        // put attachment
                        String attachUrl = docUrl + "/" + attach.get("name") + "?rev=" + rev;
                        // The file is sent as image/jpeg whatever its actual content.
                        String imageFilepath = (String) attach.get("filepath");
                        File image = new File(imageFilepath);
                        Request attachRequest = new Request.Builder().url(attachUrl).headers(headersBuilder.build())
                                .put(RequestBody.create(MediaType.parse("image/jpeg"), image)).build();
                        Response attachResponse = client.newCall(attachRequest).execute();
                        int attachStatusCode = attachResponse.code();
                        if (attachStatusCode < 200 || attachStatusCode >= 400) {
                            throw new Exception("Failed to PUT attachment: " + attachStatusCode + ", remote url: " + attachUrl);
                        }
                    } else {
                        throw new Exception("Server replied non-ok status");
                    }
                } else {
                    throw new Exception("Failed to PUT doc: " + updateStatusCode + ", remote url: " + couchUrl);
                }
            }

            @Override
            public void onError(Throwable error) {
                Logger.logWarning(TAG, "Unable to save attachment", error);
                // The exception message replaces any "error" stored from a failed GET, so failure
                // targets can render it.
                rv.put("error", error.getMessage());
                executeEvents("failure");
            }

            @Override
            public void onSuccess(){
                executeEvents("success");
            }

            // Runs every entry of "on" whose event matches eventType ignoring case, in list order.
            // Each target is rendered against rv, parsed and executed with the original fragment,
            // and it may start further functions in turn.
            protected void executeEvents(final String eventType) {

                RenderValues values = rv;

                if (events == null) {
                    return;
                }

                for (Map<String, Object> eventFunction : events) {
                    String type = (String) eventFunction.get("event");
                    if (type != null && type.equalsIgnoreCase(eventType)) {
                        String uriString = (String) eventFunction.get("target");
                        uriString = TemplateRenderer.render(uriString, values);

                        ActionUri uri = ActionUri.parse(uriString);

                        // recursive execution
                        uri.createFunction().execute(frg);
                    }
                }
            }
        };
        // Results arrive later through onSuccess or onError, not through this call.
        task.execute();
    }

}
