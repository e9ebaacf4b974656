/*
 * Immutable holder for one float scale value, set at construction.
 */
package o;

public final class DisplayScale {
    public final float scale;

    public DisplayScale(float scale) {
        this.scale = scale;
    }
}
