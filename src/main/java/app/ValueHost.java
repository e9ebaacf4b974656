package app;

/** Holds one value; {@link HostValueProvider} reads it through the accessor. */
final class ValueHost {
    private static Object value;

    private ValueHost() {
    }

    static Object access$5100() {
        return value;
    }
}
