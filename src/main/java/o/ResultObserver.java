/*
 * Observer contract with a disposal check, values, and an error attempt that reports whether it
 * was taken.
 */
package o;

public interface ResultObserver<T> {
    boolean isDisposed();

    void onNext(T t);

    boolean tryOnError(Throwable error);
}
