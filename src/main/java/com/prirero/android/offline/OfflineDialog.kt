/*
 * Builds the dialog's content in Compose inside a ComposeView: a padded column with two text
 * buttons. The refresh button's click handler, its content and the second effect are all handed
 * the same refreshing state, so a change to it redraws that content and restarts the effect.
 */
package com.prirero.android.offline

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LocalContentColor
import androidx.compose.material.TextButton
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.DialogFragment
import o.Localizer

/**
 * Shown when the connection is lost: "refresh" checks the event's node again (its icon turns while it does),
 * "use offline" takes the app to the offline home. The dialog closes by itself once the connection is back.
 */
class OfflineDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                // Read here, outside the buttons, so both contents get the color around the dialog
                // rather than the one a TextButton sets for its own content.
                val color = LocalContentColor.current
                // remember keeps the flag across recompositions; it starts false again whenever
                // the view is rebuilt.
                val refreshing = remember { mutableStateOf(false) }
                // Keyed on Unit, this effect starts once when the content is composed and is
                // cancelled when it leaves composition.
                LaunchedEffect(Unit) { OfflineDialogOnCreateViewClosure1x1x1x1(this@OfflineDialog).invoke(this) }
                // Keyed on the flag's value: each change cancels the running effect and starts a
                // new one.
                LaunchedEffect(refreshing.value) { OfflineDialogOnCreateViewClosure1x1x2x1(refreshing).invoke(this) }
                Column(Modifier.padding(16.dp)) {
                    TextButton(onClick = OfflineDialogOnCreateViewClosure1x1x3x2x1(refreshing)) {
                        Row { OfflineDialogRefreshContent(Localizer, color, refreshing) }
                    }
                    TextButton(onClick = OfflineDialogOnCreateViewClosure1x1x3x4x1(this@OfflineDialog)) {
                        OfflineDialogUseOfflineContent(Localizer, color)
                    }
                }
            }
        }

    companion object {
        /**
         * Lets Java callers write OfflineDialog.create().
         */
        @JvmStatic
        fun create(): OfflineDialog = OfflineDialog()
    }
}
