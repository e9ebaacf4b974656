/*
 * Function whose execute ignores the fragment and has no effect.
 */
package com.prirero.android.functions;

import androidx.fragment.app.Fragment;

public class EmptyFunction extends PrireRoFunction {

    @Override
    public void execute(Fragment fragment) {
        // do nothing
    }
}
