/*
 * Declares the callback fired when the lock setup is dismissed.
 */
package o;

public interface LockEvents {
    interface OnLockDismissedListener {
        void onSetLockDismissed();
    }
}
