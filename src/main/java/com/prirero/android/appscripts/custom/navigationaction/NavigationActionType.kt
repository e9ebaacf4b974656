/*
 * Names each app script path the device can answer; from finds the kind for a path.
 */
package com.prirero.android.appscripts.custom.navigationaction

/**
 * The app script paths LocalAppScriptsExecutor answers on the device.
 */
enum class NavigationActionType(val path: String) {
    OpenNewMeeting("actions/open-new-meeting"),
    OpenContacts("actions/open-contacts"),
    ComposePost("actions/compose-post"),
    OpenAgenda("actions/open-agenda"),
    OpenDocument("actions/open-document"),
    EditProfile("actions/edit-profile"),
    Scanner("actions/scan-bcx"),
    HomeLauncher("actions/home-launcher"),
    OpenOnlineDocument("actions/open-online-document"),
    MorselVisibility("actions/morsel-visibility");

    companion object {
        /**
         * Exact, case-sensitive match over all ten paths; e.g. "openDocument" gives null unless
         * fixOpenDocumentPath rewrites it first.
         */
        fun from(path: String): NavigationActionType? = values().firstOrNull { it.path == path }
    }
}
