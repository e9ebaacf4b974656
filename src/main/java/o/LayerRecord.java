package o;

/** A layer of a server document, by its name. */
public final class LayerRecord {
    public final String name;

    public LayerRecord(String name) {
        this.name = name;
    }
}
