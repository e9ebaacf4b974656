/*
 * ValueHolder specialised to hold one String, given at construction.
 */
package o;

public final class LoadingStart extends ValueHolder<String> {
    public LoadingStart(String value) {
        super(value);
    }
}
