/*
 * Receives device orientation events for an OrientationAwareDialogFragment, adds the display's
 * current rotation in degrees to each reported angle, and passes the fragment's compensation of
 * that sum to its onRotation.
 */
package com.prirero.android.fragments.dialogs;

import android.content.Context;
import android.view.Surface;

import o.OrientationEvents;

final class RotationListener extends OrientationEvents.Listener {
    private OrientationAwareDialogFragment fragment;

    RotationListener(OrientationAwareDialogFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public final void onOrientationChanged(int orientation) {
        // Example: a reported angle of 30 with the display at ROTATION_90 becomes 120 before
        // getRotationCompensation; sums above 360 are not wrapped here.
        switch (fragment.display.getRotation()) {
            case Surface.ROTATION_0:
                // No-Op
                break;
            case Surface.ROTATION_90:
                orientation += 90;
                break;
            case Surface.ROTATION_180:
                orientation += 180;
                break;
            case Surface.ROTATION_270:
                orientation += 270;
                break;
        }
        fragment.onRotation(fragment.getRotationCompensation(orientation));

    }
}
