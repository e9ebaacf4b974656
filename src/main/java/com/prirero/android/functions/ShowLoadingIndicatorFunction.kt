/*
 * Shows or hides the activity's loading indicator from the boolean "enabled" parameter, treating a
 * missing or non-boolean value as false.
 */
package com.prirero.android.functions

import androidx.fragment.app.Fragment
import com.prirero.android.PrireRoActivity

class ShowLoadingIndicatorFunction : PrireRoFunction() {
    override fun execute(root: Fragment) {
        ((root.activity as? PrireRoActivity)).let { prireRoActivity ->
            prireRoActivity?.showLoadingIndicator(showIndicator = parameters.get("enabled") as? Boolean ?: false)
        }
    }
}
