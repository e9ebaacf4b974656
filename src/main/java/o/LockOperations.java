/*
 * Callback contract that reports either success or an IOException.
 */
package o;

import java.io.IOException;

public interface LockOperations {

    public static interface Callback {
        void onError(IOException exception);
        void onSuccess();
    }

}
