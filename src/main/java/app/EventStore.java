/*
 * Abstract store that looks entries up by a string key and handles inputs with a callback.
 */
package app;

abstract public class EventStore {
    public abstract StoredEntry find(String str);

    public abstract void handle(EventInput input, EventCallback callback);
}
