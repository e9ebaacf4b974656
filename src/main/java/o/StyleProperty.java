package o;

/** One `name: value` pair of an inline style. */
public final class StyleProperty {
    public final String name;
    public final String value;

    public StyleProperty(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
