package stubs.server;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An event's annotation documents (the notes and highlights a participant put on a PDF), kept in the event's
 * "annotation_docs" (id -> document) of the data file: GET /node/annotations/{eid}/{id} answers the document;
 * POST /node/annotations/{eid}/[{id}] with {"doc": {...}} stores it, under its "_id" when that document exists,
 * else under a new id, and answers {"id", "status": "updated" | "created"}.
 */
public class AnnotationsHandler extends StandInServer.JsonHandler {
    static final String PREFIX = "/node/annotations/";

    public AnnotationsHandler(State state) {
        super(state);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected StandInServer.Reply handle(String method, String path, Map<String, Object> body, Map<String, String> query) {
        if (!path.startsWith(PREFIX)) return null;
        String[] parts = path.substring(PREFIX.length()).split("/", 2);
        synchronized (state) {
            Map<String, Object> event = state.eventById(parts[0]);
            if (event == null) return StandInServer.Reply.error(404, 404, "no event " + parts[0]);
            Map<String, Object> docs = (Map<String, Object>) event.computeIfAbsent("annotation_docs", k -> new LinkedHashMap<>());
            String id = parts.length > 1 && !parts[1].isEmpty() ? parts[1] : null;
            if (method.equals("GET")) {
                Object doc = id == null ? null : docs.get(id);
                return doc == null ? StandInServer.Reply.error(404, 404, "no annotation document " + id) : StandInServer.Reply.ok(doc);
            }
            if (!method.equals("POST") || !(body.get("doc") instanceof Map)) return StandInServer.Reply.error(400, 400, "doc");
            Map<String, Object> doc = new LinkedHashMap<>((Map<String, Object>) body.get("doc"));
            Object given = doc.get("_id");
            boolean known = given != null && docs.containsKey(String.valueOf(given));
            String stored = known ? String.valueOf(given) : state.newToken();
            doc.put("_id", stored);
            doc.put("fp_ext_id", stored);
            docs.put(stored, doc);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("id", stored);
            answer.put("status", known ? "updated" : "created");
            return StandInServer.Reply.ok(answer);
        }
    }
}
