package o;

/** A border style offered by BorderStylePicker: its colour and width. */
public final class BorderStyle {
    public final int color;
    public final float width;

    public BorderStyle(int color, float width) {
        this.color = color;
        this.width = width;
    }
}
