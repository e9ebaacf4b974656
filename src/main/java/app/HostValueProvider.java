/*
 * Mapper that ignores its input and always returns ValueHost.access$5100().
 */
package app;

public final class HostValueProvider implements ValueMapper {
    @Override
    public final Object map(Object obj) {
        return ValueHost.access$5100();
    }
}
