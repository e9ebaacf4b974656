/*
 * Abstract holder of three Size values; the package-private constructor limits subclasses to this
 * package.
 */
package app;

import android.util.Size;

public abstract class OutputSizes {
    public abstract Size getLargeSize();

    public abstract Size getMediumSize();

    public abstract Size getSmallSize();

    OutputSizes() {
    }
}
