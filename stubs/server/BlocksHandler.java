package stubs.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * An event's block feeds, read from the "blocks" of the events in the data file (feed name -> blocks):
 * GET /node/blocks/{name}?page=N (or a POST of the app script's params {"page": N}) answers the blocks of
 * page N as a JSON list; when more blocks follow, the page's last block carries "next_page": {"page": N+1},
 * which the app sends back to load more.
 * A block that loads its data from a source names the app script blocks/source with {"name": N}: POSTed to
 * {server}/node/appscripts/{eid}/blocks/source, it answers the event's "block_sources" entry N (a block's data, or
 * the rows or pages that data's own source names).
 */
public class BlocksHandler extends StandInServer.JsonHandler {
    static final int PAGE_SIZE = 3;
    private static final String PREFIX = "/node/blocks/";
    private static final String SCRIPTS = "/node/appscripts/";
    private static final String SOURCE = "/blocks/source";

    public BlocksHandler(State state) {
        super(state);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected StandInServer.Reply handle(String method, String path, Map<String, Object> body, Map<String, String> query) {
        if (method.equals("POST") && path.startsWith(SCRIPTS) && path.endsWith(SOURCE)) {
            Map<String, Object> event = state.eventById(path.substring(SCRIPTS.length(), path.length() - SOURCE.length()));
            Object sources = event == null ? null : event.get("block_sources");
            Object answer = sources instanceof Map ? ((Map<String, Object>) sources).get(str(body, "name")) : null;
            return answer == null ? StandInServer.Reply.error(404, 404, "no block source " + str(body, "name")) : StandInServer.Reply.ok(answer);
        }
        if (!(method.equals("GET") || method.equals("POST")) || !path.startsWith(PREFIX)) return null;
        String name = path.substring(PREFIX.length());
        List<Map<String, Object>> blocks = blocksOf(name);
        if (blocks == null) return StandInServer.Reply.error(404, 404, "no block feed " + name);
        int page;
        try {
            page = Math.max(1, (int) Double.parseDouble(String.valueOf(body.getOrDefault("page", query.getOrDefault("page", "1")))));
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("page");
        }
        int from = Math.min((page - 1) * PAGE_SIZE, blocks.size());
        int to = Math.min(from + PAGE_SIZE, blocks.size());
        List<Map<String, Object>> out = new ArrayList<>();
        for (int k = from; k < to; k++) {
            Map<String, Object> block = new LinkedHashMap<>(blocks.get(k));
            if (k == to - 1 && to < blocks.size()) block.put("next_page", Map.of("page", page + 1));
            out.add(block);
        }
        return StandInServer.Reply.ok(out);
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> blocksOf(String name) {
        for (Map<String, Object> event : state.events.values()) {
            Object feeds = event.get("blocks");
            if (feeds instanceof Map && ((Map<String, Object>) feeds).get(name) instanceof List) {
                return (List<Map<String, Object>>) ((Map<String, Object>) feeds).get(name);
            }
        }
        return null;
    }
}
