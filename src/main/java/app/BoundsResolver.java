/*
 * Declares an abstract hook that maps a LoadableDrawable to its Rect bounds.
 */
package app;

import android.graphics.Rect;

public abstract class BoundsResolver {
    public abstract Rect resolveBounds(LoadableDrawable drawable);
}
