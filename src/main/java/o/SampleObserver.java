/*
 * Observer contract that receives values, an error and completion.
 */
package o;

public interface SampleObserver<T> {
    void onComplete();

    void onError(Throwable error);

    void onNext(T value);
}
