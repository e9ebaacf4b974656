package o;

/** An image's width and height, each a number with its unit (after Markwon's ImageSize, which is not served). */
public final class ImageDimensions {
    public final Dimension width;
    public final Dimension height;

    public ImageDimensions(Dimension width, Dimension height) {
        this.width = width;
        this.height = height;
    }

    public static final class Dimension {
        public final float value;
        public final String unit;

        public Dimension(float value, String unit) {
            this.value = value;
            this.unit = unit;
        }
    }
}
