package androidx.window.extensions.layout;

import java.util.List;

/** Stand-in (see {@link WindowLayoutComponent}): the display features of a window. */
public class WindowLayoutInfo {
    private final List<Object> displayFeatures;

    public WindowLayoutInfo(List<Object> displayFeatures) {
        this.displayFeatures = displayFeatures;
    }

    public List<Object> getDisplayFeatures() {
        return displayFeatures;
    }
}
