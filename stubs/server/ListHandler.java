package stubs.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;

/**
 * An event node's paginated lists and their remote filters, read from the "lists" of the events in
 * the data file (list name -> rows):
 * GET /node/lists/{name}?page=N&search=q&filter[id]=a,b answers {"items": rows of page N, "next_page"}:
 * rows with a value containing q (ignoring case) and, per filter, a value of row[id] among a, b.
 * GET /node/lists/{name}/filters?ids=a,b answers {"filters": {id: the distinct values of row[id]}}.
 */
public class ListHandler extends StandInServer.JsonHandler {
    static final int PAGE_SIZE = 20;
    private static final String PREFIX = "/node/lists/";

    public ListHandler(State state) {
        super(state);
    }

    @Override
    protected StandInServer.Reply handle(String method, String path, Map<String, Object> body, Map<String, String> query) {
        if (!method.equals("GET")) return null;
        if (!path.startsWith(PREFIX)) return null;
        boolean filters = path.endsWith("/filters");
        String name = path.substring(PREFIX.length(), path.length() - (filters ? "/filters".length() : 0));
        List<Map<String, Object>> rows = rowsOf(name);
        if (rows == null) return StandInServer.Reply.error(404, 404, "no list " + name);
        return filters ? filterValues(rows, split(query.get("ids"))) : page(rows, query);
    }

    private StandInServer.Reply page(List<Map<String, Object>> rows, Map<String, String> query) {
        String search = query.getOrDefault("search", "").toLowerCase(Locale.ROOT);
        List<Map<String, Object>> matching = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            if (!search.isEmpty() && !contains(row, search)) continue;
            boolean chosen = true;
            for (Map.Entry<String, String> q : query.entrySet()) {
                if (!q.getKey().startsWith("filter[") || !q.getKey().endsWith("]")) continue;
                String id = q.getKey().substring("filter[".length(), q.getKey().length() - 1);
                List<String> wanted = split(q.getValue());
                if (!wanted.isEmpty() && valuesOf(row.get(id)).stream().noneMatch(wanted::contains)) chosen = false;
            }
            if (chosen) matching.add(row);
        }
        int page;
        try {
            page = Math.max(1, Integer.parseInt(query.getOrDefault("page", "1")));
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("page");
        }
        int from = Math.min((page - 1) * PAGE_SIZE, matching.size());
        int to = Math.min(from + PAGE_SIZE, matching.size());
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("items", new ArrayList<>(matching.subList(from, to)));
        out.put("next_page", to < matching.size() ? page + 1 : null);
        return StandInServer.Reply.ok(out);
    }

    private StandInServer.Reply filterValues(List<Map<String, Object>> rows, List<String> ids) {
        Map<String, Object> filters = new LinkedHashMap<>();
        for (String id : ids) {
            TreeSet<String> values = new TreeSet<>();
            for (Map<String, Object> row : rows) values.addAll(valuesOf(row.get(id)));
            filters.put(id, new ArrayList<>(values));
        }
        return StandInServer.Reply.ok(Map.of("filters", filters));
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> rowsOf(String name) {
        for (Map<String, Object> event : state.events.values()) {
            Object lists = event.get("lists");
            if (lists instanceof Map && ((Map<String, Object>) lists).get(name) instanceof List) {
                return (List<Map<String, Object>>) ((Map<String, Object>) lists).get(name);
            }
        }
        return null;
    }

    private static boolean contains(Map<String, Object> row, String search) {
        for (Object v : row.values()) {
            for (String s : valuesOf(v)) {
                if (s.toLowerCase(Locale.ROOT).contains(search)) return true;
            }
        }
        return false;
    }

    /** A row's value as strings: each element of a list, else the value itself. */
    private static List<String> valuesOf(Object v) {
        List<String> out = new ArrayList<>();
        if (v instanceof List) {
            for (Object o : (List<?>) v) if (o != null) out.add(o.toString());
        } else if (v != null) {
            out.add(v.toString());
        }
        return out;
    }

    private static List<String> split(String s) {
        return s == null || s.isEmpty() ? List.of() : Arrays.asList(s.split(","));
    }
}
