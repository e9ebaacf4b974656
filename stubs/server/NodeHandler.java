package stubs.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * An event node (an event's instanceurl is {server}/node/, so its nodeApiUrl is {server}/node/api/v1/):
 * GET api/v1/info (reachability check: the node and the events it serves), and the events' documents
 * under api/v1/eid/{eid}/{path}: GET reads, PUT stores, DELETE removes, GET api/v1/eid/{eid}/ lists
 * the stored paths. An event's "event" document is built from the event the server holds; its "i18n" document is
 * the event's texts (its i18n in the data file), which the app reads as the event's translations (its i18n update,
 * at a path from a hidden helper).
 */
public class NodeHandler extends StandInServer.JsonHandler {
    private static final String API = "/node/api/v1/";

    /** eid -> (document path -> document) */
    private final Map<String, Map<String, Object>> documents = new LinkedHashMap<>();

    public NodeHandler(State state) {
        super(state);
    }

    @Override
    protected StandInServer.Reply handle(String method, String path, Map<String, Object> body, Map<String, String> query) {
        if (!path.startsWith(API)) return null;
        String rest = path.substring(API.length());
        if (rest.equals("info")) {
            List<Object> eids = new ArrayList<>();
            for (Map<String, Object> event : state.events.values()) {
                if (!Boolean.FALSE.equals(event.get("ready"))) eids.add(event.get("eid"));
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("status", "ok");
            out.put("events", eids);
            return StandInServer.Reply.ok(out);
        }
        if (!rest.startsWith("eid/")) return null;
        String[] parts = rest.substring(4).split("/", 2);
        Map<String, Object> event = eventOf(parts[0]);
        if (event == null) return StandInServer.Reply.error(404, 404, "unknown event: " + parts[0]);
        Map<String, Object> docs = documents.computeIfAbsent(parts[0], k -> new LinkedHashMap<>());
        String doc = parts.length > 1 ? parts[1] : "";
        if (doc.isEmpty()) {
            return method.equals("GET") ? StandInServer.Reply.ok(Map.of("documents", new ArrayList<>(docs.keySet()))) : null;
        }
        switch (method) {
            case "PUT":
            case "POST":
                docs.put(doc, body);
                return StandInServer.Reply.ok(Map.of("ok", true, "id", doc));
            case "DELETE":
                if (docs.remove(doc) == null) return StandInServer.Reply.error(404, 404, "no document " + doc);
                return StandInServer.Reply.ok(Map.of("ok", true, "id", doc));
            case "GET":
                if (docs.containsKey(doc)) return StandInServer.Reply.ok(docs.get(doc));
                if (doc.equals("event")) {
                    Map<String, Object> out = new LinkedHashMap<>();
                    out.put("eid", event.get("eid"));
                    out.put("description", Map.of("title", event.getOrDefault("name", "")));
                    out.put("app_manifest", event.getOrDefault("app_manifest", Map.of()));
                    return StandInServer.Reply.ok(out);
                }
                if (doc.equals("i18n")) return StandInServer.Reply.ok(event.getOrDefault("i18n", Map.of()));
                return StandInServer.Reply.error(404, 404, "no document " + doc);
            default:
                return null;
        }
    }

    private Map<String, Object> eventOf(String eid) {
        return state.eventById(eid);
    }
}
