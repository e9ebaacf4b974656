package o;

import java.util.ArrayList;
import java.util.List;

/** Parses an inline css style, `a: b; c: d`, into its properties (after Markwon's CssInlineStyleParser, not served). */
public final class InlineStyleParser {
    public Iterable<StyleProperty> parse(String style) {
        List<StyleProperty> properties = new ArrayList<>();
        for (String declaration : style.split(";")) {
            int colon = declaration.indexOf(':');
            if (colon > 0) {
                properties.add(new StyleProperty(declaration.substring(0, colon).trim(),
                        declaration.substring(colon + 1).trim()));
            }
        }
        return properties;
    }
}
