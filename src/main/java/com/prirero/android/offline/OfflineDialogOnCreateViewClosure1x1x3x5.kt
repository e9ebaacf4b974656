/*
 * Renders the label for the offline.notification.use_offline key in the caller's color.
 */
package com.prirero.android.offline

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import o.Localizer

/** The "use offline" button's text. */
@Composable
internal fun OfflineDialogUseOfflineContent(translator: Localizer, color: Color) {
    // Color is passed by name because Text's second positional parameter is its modifier.
    Text(translator.localized("offline.notification.use_offline"), color = color)
}
