package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend: one HTTP server whose handlers work on {@link State}, seeded from
 * stubs/server/data.json. Run: {@code java -cp target/classes stubs.server.StandInServer 8080 [data.json]}.
 * Each part registers its handler with one line in {@link #start(int)}; handlers may share a prefix
 * (e.g. /node/appscripts/): each answers null for paths it does not know.
 */
public class StandInServer {
    private final State state;
    private HttpServer server;
    private final Map<String, Chain> chains = new LinkedHashMap<>();

    public StandInServer(State state) {
        this.state = state;
    }

    public StandInServer() throws IOException {
        this(State.load(Path.of("stubs/server/data.json")));
    }

    public State state() {
        return state;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Base URL the app's base-URL setting points at, e.g. http://localhost:8080. */
    public String baseUrl() {
        return "http://localhost:" + port();
    }

    /** Starts listening on the loopback interface; port 0 picks a free port. */
    public StandInServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        register("/account/", new AccountHandler(state));
        register("/tokens/invitations/", new InvitationHandler(state));
        register("/activation", new ActivationHandler(state));
        register("/branding/", new BrandingHandler(state));
        register("/tpl/", new ThirdPartyLoginHandler(state));
        register("/legal/", new LegalHandler(state));
        register("/node/", new NodeHandler(state));
        register("/node/api/v1/eid/", new PushHandler(state));
        register("/node/lists/", new ListHandler(state));
        register("/node/appscripts/", new ChatHandler(state));
        BlocksHandler blocks = new BlocksHandler(state);
        register("/node/blocks/", blocks);
        register("/node/appscripts/", blocks);
        register("/live/", new LiveStreamHandler(state));
        register("/node/appscripts/", new BusinessCardHandler(state));
        register("/node/appscripts/", new ScriptHandler(state));
        state.events.values().forEach(e -> register("/node/appscripts/" + e.get("eid") + "/feed-ui/", new FeedHandler(state, String.valueOf(e.get("eid")))));
        register("/node/appscripts/", new AgendaHandler(state));
        DocumentsHandler.serve(server, state);
        server.createContext(MediaHandler.PREFIX, new MediaHandler(state));
        register(AnnotationsHandler.PREFIX, new AnnotationsHandler(state));
        register("/node/appscripts/", new NotesHandler(state));
        register("/app-lock/", new AppLockHandler(state));
        register("/node/", new AnalyticsHandler(state));
        AnalyticsHandler.serveRum(server, state);
        AnalyticsHandler.serveMixpanel(server, state);
        server.start();
        return this;
    }

    /** Handlers registered under one prefix answer in turn: the first that knows the path replies. */
    public void register(String prefix, JsonHandler handler) {
        Chain chain = chains.get(prefix);
        if (chain == null) {
            chains.put(prefix, chain = new Chain(state));
            server.createContext(prefix, chain);
        }
        chain.handlers.add(handler);
    }

    private static final class Chain extends JsonHandler {
        final List<JsonHandler> handlers = new ArrayList<>();

        Chain(State state) {
            super(state);
        }

        @Override
        protected Reply handle(String method, String path, Map<String, Object> body, Map<String, String> query) {
            for (JsonHandler handler : handlers) {
                Reply reply = handler.handle(method, path, body, query);
                if (reply != null) return reply;
            }
            return null;
        }

        @Override
        public void handle(HttpExchange ex) throws IOException {
            for (JsonHandler handler : handlers) {
                if (handler.exchange(ex)) return;
            }
            super.handle(ex);
        }
    }

    public void stop() {
        if (server != null) server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        State state = State.load(Path.of(args.length > 1 ? args[1] : "stubs/server/data.json"));
        StandInServer s = new StandInServer(state).start(port);
        System.out.println("Stand-in server listening on " + s.baseUrl());
    }

    /** A reply: HTTP status and a JSON value. */
    public static final class Reply {
        final int status;
        final Object body;

        public Reply(int status, Object body) {
            this.status = status;
            this.body = body;
        }

        public static Reply ok(Object body) {
            return new Reply(200, body);
        }

        /** An error in the backend's error shape (ServiceErrorInfo: error_code, error_text). */
        public static Reply error(int status, int code, String text) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("error_code", code);
            m.put("error_text", text);
            m.put("error", text);
            return new Reply(status, m);
        }
    }

    /** Parses the JSON body and the query, and writes the handler's reply as JSON. */
    public abstract static class JsonHandler implements HttpHandler {
        protected final State state;

        protected JsonHandler(State state) {
            this.state = state;
        }

        protected abstract Reply handle(String method, String path, Map<String, Object> body, Map<String, String> query);

        /** Sees the exchange before the JSON reply: may set headers, and returns true once it has answered it. */
        protected boolean exchange(HttpExchange ex) throws IOException {
            return false;
        }

        @Override
        public void handle(HttpExchange ex) throws IOException {
            Reply reply;
            try {
                byte[] raw = ex.getRequestBody().readAllBytes();
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                Map<String, Object> body = type != null && type.startsWith("multipart/form-data")
                        ? multipart(type, raw, "http://" + ex.getRequestHeaders().getFirst("Host"))
                        : Json.object(new String(raw, StandardCharsets.UTF_8));
                Map<String, String> query = query(ex.getRequestURI().getRawQuery());
                synchronized (state) {
                    reply = handle(ex.getRequestMethod(), ex.getRequestURI().getPath(), body, query);
                }
            } catch (IllegalArgumentException e) {
                reply = Reply.error(400, 400, "bad request: " + e.getMessage());
            }
            if (reply == null) reply = Reply.error(404, 404, "no such path: " + ex.getRequestURI().getPath());
            byte[] out = Json.write(reply.body).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(reply.status, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        }

        /**
         * A multipart form as the app posts an app script with files: its "params" part is the body, and each file part
         * is kept as media (see {@link MediaHandler}); its served URL goes into the body under the part's name, as the
         * "url" of the map the params hold there, or as the value itself.
         */
        @SuppressWarnings("unchecked")
        private Map<String, Object> multipart(String type, byte[] raw, String server) {
            String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
            Map<String, Object> body = new LinkedHashMap<>();
            Map<String, String> files = new LinkedHashMap<>();
            // ISO-8859-1 keeps every byte as one char, so the file parts come back unchanged.
            for (String part : new String(raw, StandardCharsets.ISO_8859_1).split(java.util.regex.Pattern.quote(boundary))) {
                int head = part.indexOf("\r\n\r\n");
                if (head < 0) continue; // before the first boundary, or after the closing one
                String headers = part.substring(0, head);
                String content = part.substring(head + 4, Math.max(head + 4, part.length() - 2)); // less the CRLF before the boundary
                String name = headers.replaceAll("(?s).*\\bname=\"([^\"]*)\".*", "$1");
                if (!headers.contains("filename=")) {
                    if (name.equals("params")) body.putAll(Json.object(new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8)));
                    continue;
                }
                String fileName = headers.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1");
                String stored = state.newToken() + (fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')) : "");
                state.media.put(stored, content.getBytes(StandardCharsets.ISO_8859_1));
                files.put(name, server + MediaHandler.PREFIX + stored);
            }
            for (Map.Entry<String, String> file : files.entrySet()) {
                Object meta = body.get(file.getKey());
                if (meta instanceof Map) ((Map<String, Object>) meta).put("url", file.getValue());
                else body.put(file.getKey(), file.getValue());
            }
            return body;
        }

        static Map<String, String> query(String raw) {
            Map<String, String> m = new LinkedHashMap<>();
            if (raw == null || raw.isEmpty()) return m;
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
            return m;
        }

        static String str(Map<String, Object> body, String key) {
            Object v = body.get(key);
            return v == null ? "" : v.toString().trim();
        }
    }
}
