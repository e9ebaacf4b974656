package stubs.server;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * An event's agenda, read from the "agenda" of the event in the data file (days, sessions, page limit), as the
 * agenda app scripts POSTed to {server}/node/appscripts/{eid}/agenda/{script} (the stand-in's form of a script url):
 * agenda/calendar answers {"days": each day with its first page {day, start: 0, limit}, "selected_day_index": 0};
 * agenda/sessions {page: {day, start, limit}, search} answers {"response": the day's sessions matching the search
 * (title or subtitle, ignoring case) from start, at most limit, the last one with the next page if more follow};
 * agenda/list answers all sessions (a sessions list groups them by day).
 * A session row opens its details (an enum nav: title, time and room, "Add to calendar" running nativecalendar).
 */
public class AgendaHandler extends StandInServer.JsonHandler {
    public AgendaHandler(State state) {
        super(state);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected StandInServer.Reply handle(String method, String path, Map<String, Object> body, Map<String, String> query) {
        String[] parts = path.split("/");
        if (!method.equals("POST") || parts.length != 6 || !parts[4].equals("agenda")) return null;
        Map<String, Object> agenda = agendaOf(parts[parts.length - 3]);
        if (agenda == null) return StandInServer.Reply.error(404, 404, "no agenda");
        int limit = ((Number) agenda.get("limit")).intValue();
        switch (parts[parts.length - 1]) {
            case "calendar": {
                List<Object> days = new ArrayList<>();
                for (Map<String, Object> day : (List<Map<String, Object>>) agenda.get("days")) {
                    Map<String, Object> out = new LinkedHashMap<>(day);
                    out.put("page", Map.of("day", day.get("id"), "start", 0, "limit", limit));
                    days.add(out);
                }
                return StandInServer.Reply.ok(Map.of("days", days, "selected_day_index", 0));
            }
            case "sessions": {
                if (!(body.get("page") instanceof Map)) return StandInServer.Reply.error(400, 400, "page is required");
                Map<String, Object> page = (Map<String, Object>) body.get("page");
                String search = str(body, "search").toLowerCase(Locale.ROOT);
                List<Map<String, Object>> matching = new ArrayList<>();
                for (Map<String, Object> s : (List<Map<String, Object>>) agenda.get("sessions")) {
                    String text = (s.get("title") + " " + s.get("subtitle")).toLowerCase(Locale.ROOT);
                    if (s.get("day").equals(page.get("day")) && text.contains(search)) matching.add(s);
                }
                int start = Math.min(((Number) page.get("start")).intValue(), matching.size());
                int size = ((Number) page.get("limit")).intValue();
                List<Object> rows = new ArrayList<>();
                for (int k = start; k < Math.min(start + size, matching.size()); k++) {
                    Map<String, Object> row = new LinkedHashMap<>(matching.get(k));
                    row.put("row_type", "regular");
                    row.put("actions", List.of(Map.of("method", "opennav", "params", details(row))));
                    if (k == start + size - 1 && k + 1 < matching.size()) {
                        row.put("next_page", Map.of("day", page.get("day"), "start", k + 1, "limit", size));
                    }
                    rows.add(row);
                }
                return StandInServer.Reply.ok(Map.of("response", rows));
            }
            case "list":
                return StandInServer.Reply.ok(agenda.get("sessions"));
            default:
                return null;
        }
    }

    private static Map<String, Object> details(Map<String, Object> session) {
        Map<String, Object> calendar = new LinkedHashMap<>();
        calendar.put("title", session.get("title"));
        calendar.put("location", session.get("subtitle"));
        calendar.put("start_date", session.get("start_ts"));
        calendar.put("end_date", session.get("end_ts"));
        String target = "prirero://nativecalendar?" + URLEncoder.encode(Json.write(calendar), StandardCharsets.UTF_8);
        Map<String, Object> doc = new LinkedHashMap<>();
        doc.put("_id", "session-" + session.get("id"));
        doc.put("navtype", "enum_nav");
        doc.put("title", session.get("title"));
        doc.put("header", List.of(Map.of("title", session.get("title")),
                Map.of("title", session.get("start") + " - " + session.get("end") + ", " + session.get("subtitle"))));
        doc.put("el", List.of(Map.of("title", "Add to calendar", "on", List.of(Map.of("event", "tap", "target", target)))));
        return doc;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> agendaOf(String eid) {
        Map<String, Object> event = state.eventById(eid);
        return event == null ? null : (Map<String, Object>) event.get("agenda");
    }
}
