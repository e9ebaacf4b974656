package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

/**
 * The analytics endpoints: an event's node takes its analytics events at POST /node/{eid} (one
 * event, or {"events": [...]} queued while the node was out of reach) and keeps what it receives, with the status it answered, in
 * {@link State#analytics}; a node refuses the events of an eid it doesn't hold (404). Datadog's RUM intake is
 * POST /datadog/rum (one JSON event a line, gzipped when the request says so) and Mixpanel's is under /mixpanel/
 * (form field data, a JSON array): each event is kept as received.
 */
public class AnalyticsHandler extends StandInServer.JsonHandler {
    private static final String NODE = "/node/";

    public AnalyticsHandler(State state) {
        super(state);
    }

    /** Serves the Datadog RUM intake on the server. */
    public static void serveRum(HttpServer server, State state) {
        server.createContext("/datadog/rum", ex -> rum(ex, state));
    }

    /** Serves Mixpanel's ingestion (POST /mixpanel/track/ and the like: a form whose data is a JSON array of events). */
    public static void serveMixpanel(HttpServer server, State state) {
        server.createContext("/mixpanel/", ex -> mixpanel(ex, state));
    }

    private static void mixpanel(HttpExchange ex, State state) throws IOException {
        String form = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0 || !pair.substring(0, eq).equals("data")) continue;
            Object events = Json.parse(java.net.URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            for (Object event : events instanceof java.util.List ? (java.util.List<?>) events : java.util.List.of(events)) {
                Map<String, Object> received = new LinkedHashMap<>();
                received.put("to", "mixpanel");
                received.put("path", ex.getRequestURI().getPath());
                received.put("status", 200);
                received.put("body", event);
                state.analytics.add(received);
            }
        }
        byte[] out = "1".getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(200, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private static void rum(HttpExchange ex, State state) throws IOException {
        InputStream in = ex.getRequestBody();
        byte[] raw = in.readAllBytes();
        if ("gzip".equalsIgnoreCase(ex.getRequestHeaders().getFirst("Content-Encoding"))) {
            raw = new GZIPInputStream(new ByteArrayInputStream(raw)).readAllBytes();
        }
        for (String line : new String(raw, StandardCharsets.UTF_8).split("\n")) {
            if (line.isBlank()) continue;
            Map<String, Object> received = new LinkedHashMap<>();
            received.put("to", "datadog");
            received.put("status", 202);
            received.put("body", Json.object(line));
            state.analytics.add(received);
        }
        byte[] out = "{}".getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(202, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    @Override
    protected StandInServer.Reply handle(String method, String path, Map<String, Object> body, Map<String, String> query) {
        if (!method.equals("POST") || !path.startsWith(NODE)) return null;
        String eid = path.substring(NODE.length());
        if (eid.isEmpty() || eid.contains("/")) return null;
        boolean known = state.eventById(eid) != null;
        Map<String, Object> received = new LinkedHashMap<>();
        received.put("to", "node");
        received.put("eid", eid);
        received.put("status", known ? 200 : 404);
        received.put("query", query);
        received.put("body", body);
        state.analytics.add(received);
        return known ? StandInServer.Reply.ok(Map.of()) : StandInServer.Reply.error(404, 404, "unknown event: " + eid);
    }
}
