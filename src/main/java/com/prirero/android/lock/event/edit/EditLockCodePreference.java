/*
 * Acts as a dialog preference for editing a lock code, and also as the view a presenter over
 * EventLockManager.INSTANCE reports back to. The presenter's callbacks either set flags
 * (onPinLock, onSettingEnabled), pass errors to the EditLockCodeDialog, dismiss it once saved, or
 * show a short toast. The dialog is built once in the constructor, and its argument Bundle carries
 * the key and both flags.
 */
package com.prirero.android.lock.event.edit;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.Toast;

import androidx.preference.DialogPreference;

import com.prirero.android.R;
import com.prirero.android.lock.data.LockFieldType;

import o.EventLockContract;
import o.EventLockManager;
import o.EventLockPresenter;

public class EditLockCodePreference extends DialogPreference implements EventLockContract.View {

    public EditLockCodeDialog dialog;
    /**
     * Field initialisers run after the super constructor and before the constructor body, so any
     * callback the presenter makes while being built sets its flag before the Bundle below reads
     * it.
     */
    EventLockContract.Presenter presenter = new EventLockPresenter(EventLockManager.INSTANCE, this);
    private boolean showDigitKeyboard;
    private boolean showAppLockAlert;

    public EditLockCodePreference(Context ctxt, AttributeSet attrs) {
        super(ctxt, attrs);
        setDialogLayoutResource(R.layout.edit_lock_code_dialog);

        setPositiveButtonText(getContext().getString(android.R.string.ok));
        setNegativeButtonText(getContext().getString(android.R.string.cancel));
        setDialogIcon(null);

        // One dialog instance serves the preference's whole life; showFieldError, clearErrors and
        // onSaved all act on this same object.
        dialog = new EditLockCodeDialog();
        Bundle args = new Bundle();
        // The arguments capture getKey() and both flags as they are at construction, so both flags
        // hold what the presenter's init set through onPinLock and onSettingEnabled. Later calls only change the
        // fields, not this Bundle.
        args.putString("key", getKey());
        args.putBoolean("showDigitKeyboard", showDigitKeyboard);
        args.putBoolean("showAppLockAlert", showAppLockAlert);
        dialog.setArguments(args);
    }

    @Override
    public final void onSaved() {
        dialog.dismiss();
    }

    @Override
    public final void onPinLock() {
        this.showDigitKeyboard = true;
    }

    @Override
    public final void showFieldError(LockFieldType fieldType, String error) {
        dialog.showError(fieldType, error);
    }

    @Override
    public final void clearErrors() {
        dialog.clearErrors();
    }

    @Override
    public final void showMessage(String str) {
        // The presenter may call from any thread, and posting to the main looper makes the Toast
        // always show on the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(EditLockCodePreference.this.getContext(), str, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public final void onSettingEnabled() {
        this.showAppLockAlert = true;
    }
}
