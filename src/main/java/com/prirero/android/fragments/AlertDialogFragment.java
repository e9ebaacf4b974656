/*
 * Builds a Material alert dialog from fields set through the setters before it is shown. A button
 * list of maps is turned into up to three buttons, each with a "title". When one of these buttons
 * is clicked, the matching hook runs first. Then the button's "target" is built into a function
 * and run against the parent nav fragment, or against this dialog. A broadcast may follow, and the
 * dialog is dismissed. Without a list, either a single plain dismiss button or a localized default
 * dismiss button is shown.
 */
package com.prirero.android.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.prirero.android.functions.PrireRoFunction;
import com.prirero.android.utils.RenderValues;

import java.util.List;
import java.util.Map;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import o.FunctionFactory;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import o.Logger;
import o.Localizer;
import o.TemplateRenderer;

public class AlertDialogFragment extends DialogFragment {

    protected static final String TAG = AlertDialogFragment.class.getSimpleName();
    protected List<Map<String, Object>> mButtons;
    protected String mSingleButtonText;
    protected String mMessage;
    protected String mTitle;
    protected boolean mBeforeStart;
    /**
     * Used only when rendering a button's target name on click; button titles are rendered with
     * the separate local mappings in onCreateDialog.
     */
    protected RenderValues mMappings = new RenderValues();
    private Fragment parentNavFragment;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ButtonClickListener buttonClickListener = new ButtonClickListener();
        RenderValues mappings = new RenderValues();

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this.getActivity());

        if (!TextUtils.isEmpty(mTitle)) {
            builder.setTitle(mTitle);
        }

        if (!TextUtils.isEmpty(mMessage)) {
            builder.setMessage(mMessage);
        }

        // List positions map to buttons: index 0 is positive, 1 is negative and 2 is neutral; any
        // entries after the third are ignored. A missing title renders from "". If an exception
        // occurs, the buttons added before it remain.
        if (mButtons != null) {
            try {
                Object title;
                if (mButtons.size() > 0) {
                    title = this.mButtons.get(0).get("title");
                    String s = title == null ? "" : title.toString();
                    builder.setPositiveButton(TemplateRenderer.render(s, mappings), buttonClickListener);
                }
                if (mButtons.size() > 1) {
                    title = this.mButtons.get(1).get("title");
                    String s2 = title == null ? "" : title.toString();
                    builder.setNegativeButton(TemplateRenderer.render(s2, mappings), buttonClickListener);
                }
                if (mButtons.size() > 2) {
                    title = this.mButtons.get(2).get("title");
                    String s3 = title == null ? "" : title.toString();
                    builder.setNeutralButton(TemplateRenderer.render(s3, mappings), buttonClickListener);
                }
            } catch (Exception e) {
                Logger.logError(TAG, "Unable to add buttons to dialog", e);
            }
        } else if (this.mSingleButtonText != null) {
            // This button and the default one below only dismiss; no function is run.
            builder.setNegativeButton(this.mSingleButtonText, (dialog, which) -> dialog.dismiss());
        } else {
            builder.setPositiveButton(Localizer.getInstance().get("general.dismiss"),
                    (dialog, which) -> dialog.dismiss());
        }

        return builder.create();
    }

    @Override
    public void onDestroyView() {
        // For a retained instance, clearing the dismiss message stops the dialog from being
        // dismissed when its view is torn down.
        if (this.getDialog() != null && this.getRetainInstance())
            this.getDialog().setDismissMessage(null);
        super.onDestroyView();
    }

    public void setButtons(List<Map<String, Object>> buttons) {
        this.mButtons = buttons;
    }

    /**
     * Setting true also makes the dialog non-cancelable; setting false afterwards does not make it
     * cancelable again. The flag is also passed to FunctionFactory.fromName when a button is
     * clicked.
     */
    public void setBeforeStart(boolean beforeStart) {
        this.mBeforeStart = beforeStart;
        if (beforeStart) {
            this.setCancelable(false);
        }
    }

    public void setMessage(String message) {
        this.mMessage = message;
    }

    public void setSingleButton(String singleButtonText) {
        this.mSingleButtonText = singleButtonText;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public void setParentNavFragment(Fragment parentNavFragment) {
        this.parentNavFragment = parentNavFragment;
    }

    public Fragment getParentNavFragment() {
        return this.parentNavFragment;
    }

    /**
     * Empty hooks for subclasses; each runs before the button's target function.
     */
    protected void onPositiveButtonClick(DialogInterface dialog) {
    }

    protected void onNegativeButtonClick(DialogInterface dialog) {
    }

    protected void onNeutralButtonClick(DialogInterface dialog) {
    }

    final class ButtonClickListener implements DialogInterface.OnClickListener {
        private AlertDialogFragment fragment;

        ButtonClickListener() {
            this.fragment = AlertDialogFragment.this;
        }

        @Override
        public final void onClick(DialogInterface dialog, int which) {
            Map<String, Object> btnMap = null;
            // Only buttons built from mButtons use this listener, so the list index always exists
            // for the button that was pressed.
            switch (which) {
                case DialogInterface.BUTTON_NEUTRAL:
                    this.fragment.onNeutralButtonClick(dialog);
                    btnMap = this.fragment.mButtons.get(2);
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    this.fragment.onNegativeButtonClick(dialog);
                    btnMap = this.fragment.mButtons.get(1);
                    break;
                case DialogInterface.BUTTON_POSITIVE:
                    this.fragment.onPositiveButtonClick(dialog);
                    btnMap = this.fragment.mButtons.get(0);
                    break;
                default:
                    break;
            }

            if (btnMap != null) {
                try {
                    Object spec = btnMap.get("target");
                    PrireRoFunction func;
                    // A map target is built directly; anything else is rendered with mMappings
                    // into a function name and resolved with the before-start flag.
                    if (spec instanceof Map) {
                        Map<String, Object> map = (Map<String, Object>) spec;
                        func = FunctionFactory.fromMap(map).build();
                    } else {
                        String funcName = TemplateRenderer.render(spec == null ? "" : spec.toString(), this.fragment.mMappings);
                        func = FunctionFactory.fromName(funcName, this.fragment.mBeforeStart).build();
                    }

                    // Runs against the parent nav fragment when one was set, otherwise against
                    // this dialog.
                    func.execute(this.fragment.parentNavFragment != null ? this.fragment.parentNavFragment : this.fragment);

                    // Notifies local receivers with the "before_start_executed" action when the
                    // function reports that it is a before-start function without UI.
                    if (func.isBeforeStartFunctionWithoutUi()) {
                        Intent intent = new Intent("before_start_executed");
                        LocalBroadcastManager.getInstance(this.fragment.getActivity()).sendBroadcast(intent);
                    }
                } catch (Exception e) {
                    // A failed build or run is only logged; the dialog is still dismissed below.
                    Logger.logError(TAG, "Unable to execute button template!", e);
                }
            }

            dialog.dismiss();
        }
    }
}
