package com.prirero.android.fragments.dialogs;

import android.content.Context;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/** A dialog told of the device's rotation, given relative to the display it is attached to. */
public abstract class OrientationAwareDialogFragment extends DialogFragment {
    Display display;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    }

    // The orientation in degrees, rounded to the nearest quarter turn.
    int getRotationCompensation(int orientation) {
        return (orientation + 45) / 90 * 90 % 360;
    }

    abstract void onRotation(int rotation);
}
