/*
 * Hands the URI to the system as an ACTION_VIEW intent when some installed activity can handle it,
 * and only logs otherwise.
 */
package com.prirero.android.functions;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import o.Logger;

/**
 * Class to open urls with no prirero:// scheme e.g. tel: mailto: etc
 */
public class SystemFunction extends PrireRoFunction {

    @Override
    public void execute(Fragment frg) {
        Intent intent = new Intent(Intent.ACTION_VIEW, getUri().url);
        // Checking resolveActivity first avoids the ActivityNotFoundException that starting an
        // unmatched intent would throw.
        if (intent.resolveActivity(frg.getActivity().getPackageManager()) != null) {
            frg.getActivity().startActivityForResult(intent, 27083);
        } else {
            Logger.logDebug(TAG, "No external system app registered for URL: " + getUri().url);
        }
    }
}
