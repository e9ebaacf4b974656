/*
 * Callback pair reporting whether the user confirmed or cancelled a prompt.
 */
package app;

public interface ConfirmCallback {
    void onConfirmed();

    void onCancelled();
}
