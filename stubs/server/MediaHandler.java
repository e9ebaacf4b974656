package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Media of the events' nodes: GET /node/media/{name} answers a file the app uploaded (kept in the state by name), or
 * else the file of that name in stubs/server/media/ (the pictures that the data file's blocks and posts show).
 */
public class MediaHandler implements HttpHandler {
    static final String PREFIX = "/node/media/";
    private static final Path FILES = Path.of("stubs/server/media");
    private final State state;

    public MediaHandler(State state) {
        this.state = state;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring(PREFIX.length());
        byte[] bytes;
        synchronized (state) {
            bytes = state.media.get(name);
        }
        Path file = FILES.resolve(name).normalize();
        if (bytes == null && file.startsWith(FILES) && Files.isRegularFile(file)) bytes = Files.readAllBytes(file);
        if (!ex.getRequestMethod().equals("GET") || bytes == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        String type = URLConnection.guessContentTypeFromName(name);
        ex.getResponseHeaders().set("Content-Type", type != null ? type : "application/octet-stream");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
