package common;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs doInBackground off the main thread, then onSuccess or onError (with what it threw) on the
 * main thread.
 */
public abstract class BackgroundTask {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public abstract void doInBackground() throws Exception;

    public void onSuccess() {
    }

    public void onError(Throwable error) {
    }

    public void execute() {
        EXECUTOR.execute(() -> {
            try {
                doInBackground();
                MAIN.post(this::onSuccess);
            } catch (Throwable error) {
                MAIN.post(() -> onError(error));
            }
        });
    }
}
