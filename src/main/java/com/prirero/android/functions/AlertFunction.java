/*
 * Function that shows an alert dialog built from its parameters: a title and message passed
 * through TemplateRenderer, plus a list of buttons, shown on the calling fragment's child fragment
 * manager. When the app lock is active and has not been dismissed yet, the dialog is marked as
 * before-start and deferred until after unlock; otherwise it is shown at once.
 */
package com.prirero.android.functions;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.prirero.android.fragments.AlertDialogFragment;
import com.prirero.android.utils.RenderValues;

import java.util.List;
import java.util.Map;

import app.AppLockManager;

import o.TemplateRenderer;

class AlertFunction extends PrireRoFunction {

    /**
     * Fetched once per instance, in the constructor.
     */
    private AppLockManager appLockManager;
    /**
     * Held as a field so the deferred unlock callback shows the same dialog that execute built.
     */
    private AlertDialogFragment alertDialogFragment;

    AlertFunction() {
        appLockManager = AppLockManager.getInstance();
    }

    @Override
    public void execute(Fragment fragment) {
        final Map<String, Object> params = getParameters();
        if (params != null) {
            // Unchecked cast; a missing "buttons" key yields null.
            final List buttons = (List) params.get("buttons");
            final String title = TemplateRenderer.render((String) params.get("title"), new RenderValues());
            final String message = TemplateRenderer.render((String) params.get("message"), new RenderValues());

            // A null map shows nothing, and an empty map shows nothing either, although the title
            // and message have already been rendered.
            if (!params.isEmpty()) {
                alertDialogFragment = new AlertDialogFragment();
                alertDialogFragment.setButtons(buttons);
                alertDialogFragment.setTitle(title);
                alertDialogFragment.setMessage(message);
                alertDialogFragment.setBeforeStart(getUri().beforeStart);
                alertDialogFragment.setParentNavFragment(fragment);

                showAlertAfterSetLockHasBeenDismissedIfNecessary(fragment.getChildFragmentManager());
            }
        }
    }

    private void showAlertAfterSetLockHasBeenDismissedIfNecessary(FragmentManager fragmentManager) {
        boolean setLockIsAboutToBeDisplayed = appLockManager.isLocked() && !AppLockManager.isLockDismissed();
        if (!setLockIsAboutToBeDisplayed) {
            showAlertDialogFragment(fragmentManager);
        } else {
            // Deferring overrides the before-start value taken from the URI in execute.
            alertDialogFragment.setBeforeStart(true);
            appLockManager.runAfterUnlock(() -> showAlertDialogFragment(fragmentManager));
        }
    }

    private void showAlertDialogFragment(FragmentManager fragmentManager) {
        alertDialogFragment.show(fragmentManager, "alert_dialog");
    }
}
