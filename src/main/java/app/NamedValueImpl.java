package app;

import javax.annotation.Nonnull;

/** The name and value a NamedValue is created with. */
final class NamedValueImpl extends NamedValue {
    private final String name;
    private final String value;

    NamedValueImpl(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Nonnull
    @Override
    public String getName() {
        return name;
    }

    @Nonnull
    @Override
    public String getValue() {
        return value;
    }
}
