/*
 * Abstract source of an Executor and a Handler, supplied by subclasses.
 */
package o;

import android.os.Handler;

import java.util.concurrent.Executor;

public abstract class ThreadConfig {
    public abstract Executor executor();

    public abstract Handler handler();
}
