/*
 * Name and value pair whose factory returns a NamedValueImpl; both getters are declared non-null.
 */
package app;

import javax.annotation.Nonnull;

abstract class NamedValue {
    @Nonnull
    public abstract String getName();

    @Nonnull
    public abstract String getValue();

    static NamedValue create(String name, String value) {
        return new NamedValueImpl(name, value);
    }
}
