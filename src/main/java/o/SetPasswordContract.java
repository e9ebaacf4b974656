package o;

/**
 * The screen that sets the app lock's code: its presenter, and its view, which is the lock screen's view dismissed
 * with a callback.
 */
public interface SetPasswordContract {
    interface Presenter {
        void initViews();

        void savePassword(String password, String confirmPassword);
    }

    interface View extends LockScreenContract.LockView {
        interface DismissCallback extends LockScreenContract.LockView.Finishable {
            void onDismissed();

            @Override
            default void finish() {
                onDismissed();
            }
        }
    }
}
