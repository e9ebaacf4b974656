/*
 * Base for actions built from script params, whose response is a map or null.
 */
package com.prirero.android.appscripts.custom.navigationaction.opendocument

sealed class CustomAppScriptAction {
    companion object {
        const val homeFeed = "fp_type:nav:nav_home_feed"
        const val session = "fp_type:session"
        const val meeting = "fp_type:meeting"
        const val scan = "fp_type:nav:nav_qr_scanner"
        const val scanBCX = "fp_type:nav:nav_bcx_scan"
    }

    /**
     * Defaults to an empty map; MeetingCustomAction overrides it with a getter that is recomputed
     * on every read.
     */
    open val response: Map<String, Any>? = emptyMap()
}
