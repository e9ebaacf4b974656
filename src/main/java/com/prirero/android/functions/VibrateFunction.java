/*
 * Vibrates the device once for one second through the system Vibrator service; any failure is
 * logged and swallowed.
 */
package com.prirero.android.functions;

import android.content.Context;
import android.os.Vibrator;

import androidx.fragment.app.Fragment;

import o.Logger;
import app.MainApplication;

class VibrateFunction extends PrireRoFunction {
    protected static final String TAG = "VibrateFunction";

    @Override
    public void execute(final Fragment frg) {
        try {
            // getSystemService may return null, and the resulting exception is caught below.
            Vibrator v = (Vibrator) MainApplication.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
            // Vibrate for 1000 milliseconds
            v.vibrate(1000);
        } catch (Exception e) {
            Logger.logException(TAG,"Unable to perform action!", e);
        }
    }
}
