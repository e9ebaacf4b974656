/*
 * Contract for a named component that reports whether it is active and notifies a listener on
 * start and stop.
 */
package o;

public interface ThreadPoolExecutorExtKt {
    String getName();

    void setListener(String name, Listener listener);

    void setName(String name);

    public interface Listener {
        void onStart();

        void onStop();
    }

    boolean isActive();
}
