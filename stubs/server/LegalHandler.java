package stubs.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * /legal/requirements/{brand}[/{code}] (the documents to accept), /legal/documents/{brand}/cache-all
 * (html translations and pdf links, with an ETag answered by 304 when unchanged) and
 * /legal/documents/{brand}/event-list. The documents are kept per brand, seeded from the data
 * file's "legal" section; an unknown brand or code gives 404.
 */
public class LegalHandler extends StandInServer.JsonHandler {
    /** brand -> {requirements: [...], codes: {code: [...]}, html: {...}, pdf: {...}, event_list: url} */
    public final Map<String, Map<String, Object>> brands = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public LegalHandler(State state) {
        super(state);
        try {
            Map<String, Object> data = Json.object(new String(Files.readAllBytes(Path.of("stubs/server/data.json")), StandardCharsets.UTF_8));
            for (Map.Entry<String, Object> e : ((Map<String, Object>) data.getOrDefault("legal", Map.of())).entrySet()) {
                brands.put(e.getKey(), (Map<String, Object>) e.getValue());
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read stubs/server/data.json", e);
        }
    }

    /** The ETag of a brand's cached documents: changes whenever their content changes. */
    static String etag(Map<String, Object> brand) {
        return "\"" + Integer.toHexString(Json.write(List.of(brand.getOrDefault("html", Map.of()), brand.getOrDefault("pdf", Map.of()))).hashCode()) + "\"";
    }

    @Override
    protected boolean exchange(HttpExchange ex) throws IOException {
        String[] p = ex.getRequestURI().getPath().split("/");
        // /legal/documents/{brand}/cache-all: answered with an ETag, and 304 when the client has it
        if (p.length == 5 && p[2].equals("documents") && p[4].equals("cache-all")) {
            Map<String, Object> brand;
            synchronized (state) {
                brand = brands.get(p[3]);
            }
            if (brand != null) {
                String tag = etag(brand);
                ex.getResponseHeaders().set("ETag", tag);
                // Only an exact match of the whole header gives 304 here, so a list of tags or *
                // is answered in full, whereas HTTP treats a match of any listed tag, or *, as not
                // modified.
                if (tag.equals(ex.getRequestHeaders().getFirst("If-None-Match"))) {
                    ex.sendResponseHeaders(304, -1);
                    ex.close();
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected StandInServer.Reply handle(String method, String path, Map<String, Object> body, Map<String, String> query) {
        String[] p = path.split("/");
        if (!method.equals("GET") || p.length < 4) return null;
        Map<String, Object> brand = brands.get(p[3]);
        if (brand == null) return StandInServer.Reply.error(404, 404, "no legal documents for brand " + p[3]);
        if (p[2].equals("requirements")) {
            Object list = p.length == 4 ? brand.get("requirements") : ((Map<String, Object>) brand.getOrDefault("codes", Map.of())).get(p[4]);
            if (list == null) return StandInServer.Reply.error(404, 404, "no legal requirements for " + path);
            return StandInServer.Reply.ok(Map.of("requirements", list));
        }
        if (p[2].equals("documents") && p.length == 5 && p[4].equals("cache-all")) {
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("html", brand.getOrDefault("html", Map.of()));
            out.put("pdf", brand.getOrDefault("pdf", Map.of()));
            return StandInServer.Reply.ok(out);
        }
        if (p[2].equals("documents") && p.length == 5 && p[4].equals("event-list")) {
            Object url = brand.get("event_list");
            if (url == null) return StandInServer.Reply.error(404, 404, "no event list document for brand " + p[3]);
            return StandInServer.Reply.ok(Map.of("url", url));
        }
        return null;
    }
}
