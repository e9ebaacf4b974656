package o;

/**
 * Declares one no-argument call that returns R and may throw any Exception.
 */
public interface component14<T1, T2, T3, T4, T5, T6, T7, T8, T9, R> {
    public R call() throws Exception;
}
