/*
 * Properties callback that validates a new password and its confirmation against the loaded
 * minimum length. All three checks always run, so several field errors can appear together, each
 * after the view's errors are cleared. The password is saved only when no check produced a
 * message, and the save continues in PasswordSaveAction.
 */
package o;

import com.prirero.android.lock.data.LockFieldType;
import com.prirero.android.lock.data.LockProperties;
import lock.LockRepository;

final class PasswordValidator implements LockRepository.PropertiesCallback {
    private String confirmPassword;
    private String password;
    final SetPasswordPresenter owner;

    PasswordValidator(SetPasswordPresenter appLockPresenter, String password, String confirmPassword) {
        this.owner = appLockPresenter;
        this.password = password;
        this.confirmPassword = confirmPassword;
    }

    @Override
    public final void onPropertiesLoaded(LockProperties lockProperties) {
        int minLength = lockProperties.getMinLength();
        // Clears errors before validating so that messages from an earlier attempt do not remain
        // once the input is fixed.
        this.owner.view.clearErrors();
        String message = "";
        if (this.password.isEmpty()) {
            message = this.owner.strings.get("app_lock.error.password_empty");
            this.owner.view.showError(LockFieldType.PASSWORD, message);
        }
        if (!this.password.equals(this.confirmPassword)) {
            message = this.owner.strings.get("app_lock.error.password_different");
            this.owner.view.showError(LockFieldType.CONFIRM_PASSWORD, message);
        }
        // For example, with minLength 4 and matching passwords "abc", only the length error is
        // shown and nothing is saved.
        if (this.password.length() < minLength) {
            message = this.owner.strings.getString("app_lock.error.password_length", Integer.valueOf(minLength));
            this.owner.view.showError(LockFieldType.PASSWORD, message);
        }
        // message holds the text of the last failed check, so an empty message means every check
        // passed.
        if (message.isEmpty()) {
            this.owner.provider.savePassword(new LockState(this.password, false), new PasswordSaveAction(this));
        }
    }
}
