/*
 * Navigates the fragment's navigation controller to the settings destination, without reading any
 * parameters.
 */
package com.prirero.android.functions;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.vattenfall.prirero.R;

/**
 * Class to handle openappsettings function calls
 */
public class OpenAppSettingsFunction extends PrireRoFunction {

    protected static final String TAG = "OpenAppSettingsFunction";

    @Override
    public void execute(Fragment frg) {
        // findNavController needs frg to sit inside a navigation host, or it throws.
        NavHostFragment.findNavController(frg).navigate(R.id.to_fragment_settigns);
    }
}
