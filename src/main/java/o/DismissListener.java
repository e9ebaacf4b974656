/*
 * Dismiss callback given to the set-password view after a successful save; when the view reports
 * dismissal, it releases the presenter's AppLockManager lock through the PasswordSaveAction that
 * created it.
 */
package o;

final class DismissListener implements SetPasswordContract.View.DismissCallback {
    private PasswordSaveAction outer;

    DismissListener(PasswordSaveAction outerClass) {
        outer = outerClass;
    }

    @Override
    public final void onDismissed() {
        outer.parent.owner.debugging.dismissLock();
    }
}
