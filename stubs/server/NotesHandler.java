package stubs.server;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An event's note documents, kept in the event's "notes" (doc id -> note) under {server}/node/appscripts/{eid}/:
 * POST notes/get-note {doc_id} answers the stored note ({} when there is none); POST notes/save-note {doc_id,
 * parent_doc_id, body} stores the note's body under its doc id; POST notes/delete-note {doc_id} removes the note and
 * answers the closeLastNav event that leaves the deleted note's screen.
 */
public class NotesHandler extends StandInServer.JsonHandler {
    private static final String PREFIX = "/node/appscripts/";

    public NotesHandler(State state) {
        super(state);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected StandInServer.Reply handle(String method, String path, Map<String, Object> body, Map<String, String> query) {
        String[] parts = path.startsWith(PREFIX) ? path.substring(PREFIX.length()).split("/", 2) : new String[0];
        if (parts.length < 2 || !method.equals("POST") || !parts[1].startsWith("notes/")) return null;
        synchronized (state) {
            Map<String, Object> event = state.eventById(parts[0]);
            if (event == null) return StandInServer.Reply.error(404, 404, "no event " + parts[0]);
            Map<String, Object> notes = (Map<String, Object>) event.computeIfAbsent("notes", k -> new LinkedHashMap<>());
            Object docId = body.get("doc_id");
            if (!(docId instanceof String)) return StandInServer.Reply.error(400, 400, "doc_id");
            switch (parts[1]) {
                case "notes/get-note":
                    return StandInServer.Reply.ok(notes.getOrDefault(docId, Map.of()));
                case "notes/save-note": {
                    Map<String, Object> note = new LinkedHashMap<>();
                    note.put("_id", docId);
                    note.put("parent_doc_id", body.get("parent_doc_id"));
                    note.put("body", String.valueOf(body.getOrDefault("body", "")));
                    notes.put((String) docId, note);
                    return StandInServer.Reply.ok(Map.of("events", java.util.List.of()));
                }
                case "notes/delete-note":
                    notes.remove(docId);
                    return StandInServer.Reply.ok(Map.of("events", java.util.List.of(Map.of("method", "closeLastNav"))));
                default:
                    return null;
            }
        }
    }
}
