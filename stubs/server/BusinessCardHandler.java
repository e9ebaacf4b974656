package stubs.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The badge scan app script of an event, POSTed to {server}/node/appscripts/{eid}/business-cards/scan with the scanned
 * code as "data". A badge holds "DB{pid}-{private key}" (the QR the app shows for its own user); the event's
 * participants come from the data file (events.*.participants: pid -> {name, company, private_key}). A badge of a
 * participant whose key matches answers a scan result (ScanResult): a header card with the name and company and a
 * green border, and the exchange is kept (the event's scanned pids, in order); any other code answers a red border.
 */
public class BusinessCardHandler extends StandInServer.JsonHandler {
    private static final String PREFIX = "/node/appscripts/";
    private static final String SCRIPT = "business-cards/scan";

    /** eid -> pids of the badges scanned, oldest first */
    public final Map<String, List<String>> scanned = new LinkedHashMap<>();

    public BusinessCardHandler(State state) {
        super(state);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected StandInServer.Reply handle(String method, String path, Map<String, Object> body, Map<String, String> query) {
        if (!method.equals("POST") || !path.startsWith(PREFIX) || !path.endsWith("/" + SCRIPT)) return null;
        String eid = path.substring(PREFIX.length(), path.length() - SCRIPT.length() - 1);
        Map<String, Object> event = state.eventById(eid);
        if (event == null) return StandInServer.Reply.error(404, 404, "unknown event: " + eid);
        String code = str(body, "data");
        int dash = code.lastIndexOf('-');
        Map<String, Object> participant = null;
        if (code.startsWith("DB") && dash > 2) {
            Map<String, Object> participants = (Map<String, Object>) event.getOrDefault("participants", Map.of());
            Map<String, Object> p = (Map<String, Object>) participants.get(code.substring(2, dash));
            if (p != null && code.substring(dash + 1).equals(p.get("private_key"))) participant = p;
        }
        Map<String, Object> result = new LinkedHashMap<>();
        if (participant == null) {
            result.put("border_color", "red");
            return StandInServer.Reply.ok(Map.of("response", result));
        }
        scanned.computeIfAbsent(eid, k -> new ArrayList<>()).add(code.substring(2, dash));
        List<Object> elements = new ArrayList<>();
        elements.add(Map.of("type", "text", "config", Map.of("text", participant.get("name"))));
        elements.add(Map.of("type", "text", "config", Map.of("text", participant.get("company"))));
        result.put("header", Map.of("block_type", "block_card", "data", Map.of("theme", Map.of(), "elements", elements)));
        result.put("border_color", "green");
        result.put("expand_nav", false);
        return StandInServer.Reply.ok(Map.of("response", result));
    }
}
