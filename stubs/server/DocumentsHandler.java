package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The events' PDF documents, read from the "documents" of the events in the data file (file name -> {"title", "pages"}):
 * GET /documents/{name}.pdf answers a PDF of that many pages, each page showing the title and its page number.
 */
public class DocumentsHandler {
    static final String PREFIX = "/documents/";

    /** Serves the documents under {@link #PREFIX} of the server (PDF bytes are no JSON, so they get a context of their own). */
    public static void serve(HttpServer server, State state) {
        server.createContext(PREFIX, ex -> answer(ex, state));
    }

    private static void answer(HttpExchange ex, State state) throws IOException {
        String name = ex.getRequestURI().getPath().substring(PREFIX.length());
        Map<String, Object> document = name.endsWith(".pdf") && ex.getRequestMethod().equals("GET")
                ? documentOf(state, name.substring(0, name.length() - 4)) : null;
        byte[] out;
        if (document == null) {
            out = Json.write(StandInServer.Reply.error(404, 404, "no document " + name).body).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(404, out.length);
        } else {
            out = pdf(String.valueOf(document.get("title")), ((Number) document.get("pages")).intValue());
            ex.getResponseHeaders().set("Content-Type", "application/pdf");
            ex.sendResponseHeaders(200, out.length);
        }
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> documentOf(State state, String name) {
        synchronized (state) {
            for (Map<String, Object> event : state.events.values()) {
                Object documents = event.get("documents");
                if (documents instanceof Map && ((Map<String, Object>) documents).get(name) instanceof Map) {
                    return (Map<String, Object>) ((Map<String, Object>) documents).get(name);
                }
            }
        }
        return null;
    }

    /** A PDF 1.4 file: catalog, page tree, a font and one page with its text stream per page, and the cross-reference table. */
    static byte[] pdf(String title, int pages) {
        List<String> objects = new ArrayList<>();
        StringBuilder kids = new StringBuilder();
        for (int k = 0; k < pages; k++) kids.append(4 + 2 * k).append(" 0 R ");
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add("<< /Type /Pages /Kids [" + kids.toString().trim() + "] /Count " + pages + " >>");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
        for (int k = 0; k < pages; k++) {
            String text = "(" + title + " - page " + (k + 1) + ")";
            String stream = "BT /F1 24 Tf 72 700 Td " + text + " Tj ET";
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Resources << /Font << /F1 3 0 R >> >> /Contents "
                    + (5 + 2 * k) + " 0 R >>");
            objects.add("<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream");
        }
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int k = 0; k < objects.size(); k++) {
            offsets.add(pdf.length());
            pdf.append(k + 1).append(" 0 obj\n").append(objects.get(k)).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) pdf.append(String.format("%010d 00000 n \n", offset));
        pdf.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
