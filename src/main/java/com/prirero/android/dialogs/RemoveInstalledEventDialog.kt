/*
 * Confirms removal of an installed event: OK passes the event to the view model's
 * removeEventClicked, and Cancel just closes. Both constructor arguments default to null, so an
 * instance built without them has no event and closes in onCreate.
 */
package com.prirero.android.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.eventlist.EventListViewModel
import com.vattenfall.prirero.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import o.Localizer

class RemoveInstalledEventDialog(private val viewModel: EventListViewModel? = null,
                                 private val event: PrireRoEvent? = null) : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the fragment manager (rotation, restore), it holds no event to remove and closes.
        if (event == null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val translator = Localizer
        // requireActivity throws IllegalStateException when the fragment is not attached; the OK
        // handler does nothing if the event or the view model is null.
        return MaterialAlertDialogBuilder(requireActivity())
                .setCancelable(true)
                .setPositiveButton(translator.translate("general.ok")) { _, _ ->
                    event?.let { viewModel?.removeEventClicked(it) }
                }
                .setNegativeButton(translator.translate("general.cancel"), null)
                .setTitle(translator.translate("eventslist.alertdeletion.title"))
                .setMessage(translator.translate("eventslist.alertdeletion.message"))
                .setIcon(R.drawable.alert)
                .create()
    }
}
