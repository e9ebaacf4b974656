/*
 * Lists two fixed destination values, Settings and LatestApp, for diagnostics code.
 */
package com.prirero.android.ui.diagnostics

enum class Destination {
    Settings,
    LatestApp
}
