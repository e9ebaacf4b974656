package stubs.server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's own scripts of an event under {server}/node/appscripts/{eid}/:
 * GET app-events answers the event's app events ({name: {"events": [{method, params}]}}, seeded from the data
 * file's "scripts.app_events"); POST notifications/post-notification {notification: {title, subtitle, timestamp
 * (seconds), delivery_mode, urls}} stores a notification and answers it with its _id; POST
 * notifications/get-all-notifications {includeFutureNotifications} answers the stored notifications, those due
 * later only when asked for.
 */
public class ScriptHandler extends StandInServer.JsonHandler {
    private static final String PREFIX = "/node/appscripts/";

    /** eid -> (app event name -> {"events": [...]}) */
    private final Map<String, Object> appEvents = new LinkedHashMap<>();
    /** eid -> notifications, oldest first */
    private final Map<String, List<Map<String, Object>>> notifications = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public ScriptHandler(State state) {
        super(state);
        try {
            Map<String, Object> data = Json.object(new String(Files.readAllBytes(Path.of("stubs/server/data.json")), StandardCharsets.UTF_8));
            appEvents.putAll((Map<String, Object>) ((Map<String, Object>) data.getOrDefault("scripts", Map.of())).getOrDefault("app_events", Map.of()));
        } catch (IOException e) {
            throw new IllegalStateException("cannot read stubs/server/data.json", e);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected StandInServer.Reply handle(String method, String path, Map<String, Object> body, Map<String, String> query) {
        String[] parts = path.startsWith(PREFIX) ? path.substring(PREFIX.length()).split("/", 2) : new String[0];
        if (parts.length < 2) return null;
        String eid = parts[0];
        List<Map<String, Object>> stored = notifications.computeIfAbsent(eid, k -> new ArrayList<>());
        switch (method + " " + parts[1]) {
            case "GET app-events":
                return StandInServer.Reply.ok(appEvents.getOrDefault(eid, Map.of()));
            case "POST notifications/post-notification": {
                Object sent = body.get("notification");
                if (!(sent instanceof Map) || !(((Map<String, Object>) sent).get("timestamp") instanceof Number)) {
                    return StandInServer.Reply.error(400, 400, "a notification with a timestamp is required");
                }
                Map<String, Object> notification = new LinkedHashMap<>((Map<String, Object>) sent);
                notification.put("_id", state.newToken());
                stored.add(notification);
                return StandInServer.Reply.ok(notification);
            }
            case "POST notifications/get-all-notifications": {
                boolean future = Boolean.TRUE.equals(body.get("includeFutureNotifications"));
                long now = System.currentTimeMillis() / 1000;
                List<Map<String, Object>> due = new ArrayList<>();
                for (Map<String, Object> n : stored) {
                    if (future || ((Number) n.get("timestamp")).longValue() <= now) due.add(n);
                }
                return StandInServer.Reply.ok(due);
            }
            default:
                return null;
        }
    }
}
