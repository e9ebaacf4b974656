/*
 * Lists the known action type strings and resolves a raw string back to its constant.
 */
package com.prirero.android.appscripts.custom.navigationaction.opendocument

enum class CustomActionType(val type: String) {
    HomeFeed("fp_type:nav:nav_home_feed"),
    Session("fp_type:session"),
    Meeting("fp_type:meeting"),
    Scan("fp_type:nav:nav_qr_scanner"),
    ScanBCX("fp_type:nav:nav_bcx_scan");

    companion object {
        /**
         * Returns null when no constant's string matches exactly.
         */
        fun from(type: String): CustomActionType? {
            return values().firstOrNull { it.type == type }
        }
    }
}
