/*
 * Presenter for the set-password screen, built from a LockRepository and a view, with localizer,
 * lock manager and settings singletons captured in its fields. initViews loads the lock properties
 * to set the keyboard type, title, subtitle and field hints. savePassword loads the properties
 * again and hands them to a PasswordValidator, which reads this presenter's package-private fields
 * to show errors, save, confirm and dismiss.
 */
package o;

import com.prirero.android.lock.data.LockProperties;
import com.prirero.android.lock.data.LockType;
import app.AppLockManager;
import lock.LockRepository;

public final class SetPasswordPresenter implements SetPasswordContract.Presenter {
    /**
     * Resolves both UI label keys and the keys named in the lock properties.
     */
    Localizer strings = Localizer.getInstance();
    /**
     * Lock manager whose lock DismissListener releases once the view is dismissed after a save.
     */
    AppLockManager debugging = AppLockManager.getInstance();
    /**
     * Read by PasswordSaveAction through its owner reference.
     */
    LockSettings vitalMonitor = LockSettings.Holder.getInstance();
    LockRepository provider;
    SetPasswordContract.View view;

    public SetPasswordPresenter(LockRepository provider, SetPasswordContract.View view) {
        this.provider = provider;
        this.view = view;
    }

    @Override
    public final void initViews() {
        // Captured so the anonymous callback can reach the presenter's view and strings when the
        // properties arrive.
        final SetPasswordPresenter outer = this;
        this.provider.loadProperties(new LockRepository.PropertiesCallback() {
            @Override
            public final void onPropertiesLoaded(LockProperties lockProperties) {
                LockType lockType = LockType.fromValue(lockProperties.getLockType());
                outer.view.showKeyboard(lockType);
                // The title and subtitle in the properties are localization keys, not display
                // text.
                outer.view.showTitleText(outer.strings.get(lockProperties.getLockTitle()));
                outer.view.showSubtitleText(outer.strings.get(lockProperties.getLockSubtitle()));
                outer.view.showPasswordHint(outer.strings.get("app_lock.label.password"));
                outer.view.showPasswordConfirmHint(outer.strings.get("app_lock.label.password_confirm"));
            }
        });
    }

    @Override
    public final void savePassword(String password, String confirmPassword) {
        // Validation waits for the freshly loaded properties, so it always checks against the
        // current minimum length rather than a cached one.
        this.provider.loadProperties(new PasswordValidator(this, password, confirmPassword));
    }
}
