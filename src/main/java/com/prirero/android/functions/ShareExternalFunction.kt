/*
 * Shares content outside the app by passing the "params" parameter to ShareHelper, doing nothing
 * when it is absent or not a map, and reports exceptions.
 */
package com.prirero.android.functions

import androidx.fragment.app.Fragment
import com.prirero.android.helpers.ShareHelper
import o.ErrorReporter

class ShareExternalFunction : PrireRoFunction() {

    override fun execute(fragment: Fragment) {
        try {
            (parameters["params"] as? Map<*, *>)?.let {
                // The cast is unchecked, so key types are never verified before ShareHelper
                // receives the map.
                ShareHelper().shareExternal(
                    fragment, it as Map<String, Any>
                )
            }
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }
}
