package o;

import java.util.Map;

/** An html image tag's handling (after Markwon's ImageHandler, which is not served). */
public final class ImageTagHandler {
    private ImageTagHandler() {
    }

    /** Reads an image's size from the tag's attributes; null when it has none. */
    public interface SizeParser {
        ImageDimensions parse(Map<String, String> attributes);
    }
}
