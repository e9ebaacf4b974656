package app;

import java.util.Set;

/** A container handing out components by type, each through a {@link ValueProvider}, or all of one type as a set. */
public interface ComponentSource {
    <T> T get(Class<T> type);

    <T> Set<T> getAll(Class<T> type);

    <T> ValueProvider<T> getProvider(Class<T> type);

    <T> ValueProvider<Set<T>> findComponent(Class<T> type);
}
