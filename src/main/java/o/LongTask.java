/*
 * Contract for a cancellable, resettable task whose result can be tested.
 */
package o;

public interface LongTask<T> {
    T call() throws Exception;

    boolean isCancelled();

    void reset();

    boolean test(T t);
}
