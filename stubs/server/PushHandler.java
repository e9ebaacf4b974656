package stubs.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Push tokens of an event, under the event's url {server}/node/api/v1/eid/{eid}: POST push/register
 * stores the device's token (one registration per device_id, a new register replaces the old one) and
 * answers its pushTokenId; DELETE push/{pushTokenId} removes it; GET push lists the registrations.
 * It takes the whole eid/ prefix, so every other event path goes on to the node's documents.
 */
public class PushHandler extends NodeHandler {
    private static final String EVENTS = "/node/api/v1/eid/";

    /** eid -> (pushTokenId -> registration as sent) */
    private final Map<String, Map<String, Map<String, Object>>> registrations = new LinkedHashMap<>();

    public PushHandler(State state) {
        super(state);
    }

    @Override
    protected StandInServer.Reply handle(String method, String path, Map<String, Object> body, Map<String, String> query) {
        String[] parts = path.startsWith(EVENTS) ? path.substring(EVENTS.length()).split("/", 3) : new String[0];
        if (parts.length < 2 || !parts[1].equals("push")) return super.handle(method, path, body, query);
        String eid = parts[0];
        if (!hasEvent(eid)) return StandInServer.Reply.error(404, 404, "unknown event: " + eid);
        Map<String, Map<String, Object>> tokens = registrations.computeIfAbsent(eid, k -> new LinkedHashMap<>());
        String rest = parts.length > 2 ? parts[2] : "";
        if (rest.isEmpty()) {
            return method.equals("GET") ? StandInServer.Reply.ok(new ArrayList<>(tokens.values())) : null;
        }
        if (rest.equals("register")) {
            if (!method.equals("POST")) return null;
            String token = str(body, "token");
            String deviceId = str(body, "device_id");
            if (token.isEmpty() || str(body, "platform").isEmpty()) {
                return StandInServer.Reply.error(400, 400, "token and platform are required");
            }
            // A device keeps one registration per event: its older one goes.
            if (!deviceId.isEmpty()) tokens.values().removeIf(r -> deviceId.equals(str(r, "device_id")));
            String id = state.newToken();
            Map<String, Object> registration = new LinkedHashMap<>(body);
            registration.put("pushTokenId", id);
            tokens.put(id, registration);
            return StandInServer.Reply.ok(Map.of("pushTokenId", id));
        }
        if (!method.equals("DELETE")) return null;
        if (tokens.remove(rest) == null) return StandInServer.Reply.error(404, 404, "no push token " + rest);
        return StandInServer.Reply.ok(Map.of("ok", true, "pushTokenId", rest));
    }

    private boolean hasEvent(String eid) {
        return state.eventById(eid) != null;
    }
}
