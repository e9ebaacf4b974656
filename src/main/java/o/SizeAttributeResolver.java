/*
 * Works out an image's width and height from a tag's attribute map. The style attribute is parsed
 * into properties by the injected parser and scanned first. Any dimension still missing is then
 * read from the plain width and height attributes. Each value is split by parseDimension into a
 * number and an optional unit.
 */
package o;

import android.text.TextUtils;

import java.util.Iterator;
import java.util.Map;

public final class SizeAttributeResolver implements ImageTagHandler.SizeParser {
    private final InlineStyleParser styleParser;

    public SizeAttributeResolver(InlineStyleParser styleParser) {
        this.styleParser = styleParser;
    }

    // Width and height come from the inline style first, then from the plain attributes.
    @Override // o.ImageTagHandler.SizeParser
    public final ImageDimensions parse(Map<String, String> map) {
        ImageDimensions.Dimension width;
        ImageDimensions.Dimension height;
        String str = map.get("style");
        if (!TextUtils.isEmpty(str)) {
            Iterator<StyleProperty> it = this.styleParser.parse(str).iterator();
            height = null;
            width = null;
            while (it.hasNext()) {
                StyleProperty next = it.next();
                String key = next.name;
                if ("width".equals(key)) {
                    width = parseDimension(next.value);
                } else if ("height".equals(key)) {
                    height = parseDimension(next.value);
                }
                // Stops scanning once both are found; until then, a later repeat of a property
                // replaces the earlier one.
                if (width != null && height != null) {
                    break;
                }
            }
        } else {
            height = null;
            width = null;
        }
        if (width != null && height != null) {
            return new ImageDimensions(width, height);
        }
        // A style that sets only the width still lets the height come from the attribute; style
        // width 50% plus height=20 gives 50 with unit % and 20 with no unit.
        if (width == null) {
            width = parseDimension(map.get("width"));
        }
        if (height == null) {
            height = parseDimension(map.get("height"));
        }
        // Null only when neither source yields a dimension; otherwise one side may still be null.
        if (width == null && height == null) {
            return null;
        }
        return new ImageDimensions(width, height);
    }

    // Splits a value such as "12.5px" into its number and its unit.
    private static ImageDimensions.Dimension parseDimension(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        int length = str.length() - 1;
        // Scans from the end for the last digit; everything up to it is the number and the rest is
        // the unit. 12.5px gives 12.5 and px, 50 gives 50 and a null unit, and auto has no digit
        // and gives null.
        for (int i = length; i >= 0; i--) {
            if (Character.isDigit(str.charAt(i))) {
                try {
                    return new ImageDimensions.Dimension(Float.parseFloat(str.substring(0, i + 1)), i == length ? null : str.substring(i + 1, str.length()));
                } catch (NumberFormatException unused) {
                    return null;
                }
            }
        }
        return null;
    }
}
