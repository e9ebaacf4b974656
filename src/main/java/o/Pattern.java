package o;

import com.pspdfkit.internal.rf;

/** What a new page (NewPage) is filled with: nothing, or a tiled pattern read from a document's data. */
public final class Pattern {
    public static final Pattern EMPTY = new Pattern(null);

    public final rf data;

    public Pattern(rf data) {
        this.data = data;
    }
}
