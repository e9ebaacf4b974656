/*
 * Shows a dialog that lists duration templates from a caller-supplied adapter under a translated
 * bold title. The caller sets the adapter and the listener before showing it; a tap reads the
 * item's "duration" and "title" values, reports them to the listener and dismisses. onDestroyView
 * drops both references, and onCreate closes any instance that arrives without an adapter.
 */
package com.prirero.android.dialogs

import android.app.Dialog
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.prirero.android.helpers.CouchTyper
import com.prirero.android.modules.meeting.NewMeetingNavUi
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import o.Localizer

class DurationSelectDialog(val trHelper: Localizer = Localizer)
    : DialogFragment() {

    private var durationsAdapter: ArrayAdapter<NewMeetingNavUi.TemplateValues>? = null
    private var durationSelectDialogListener: Listener? = null

    fun setDurationSelectDialogListener(listener: Listener?) {
        this.durationSelectDialogListener = listener
    }

    fun setDurationsAdapter(adapter: ArrayAdapter<NewMeetingNavUi.TemplateValues>) {
        this.durationsAdapter = adapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the fragment manager (rotation, restore), it holds no durations to offer and closes.
        if (durationsAdapter == null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws if the fragment is not attached to an activity.
        val context = activity!!
        val builder = MaterialAlertDialogBuilder(context)

        // title of the dialog
        val title = TextView(context)
        title.text = trHelper.translate("newmeeting_nav.select_duration")
        title.textSize = 16f
        title.setTypeface(title.typeface, Typeface.BOLD)
        title.setTextColor(Color.parseColor("#000000"))
        // 16 dp converted with the system display density; at density 2.0 this is 32 px on the
        // left, top and right, and none below.
        val padding = Resources.getSystem().displayMetrics.density * 16
        val padding_p = padding.toInt()
        title.setPadding(padding_p, padding_p, padding_p, 0)

        // Both the adapter and the listener are set before the dialog is shown; a recreated dialog
        // has neither, so it shows no list and closes (see onCreate).
        return builder.setCustomTitle(title).setCancelable(true).setAdapter(durationsAdapter) { dialog, which ->
            val item = durationsAdapter!!.getItem(which)
            // Null when the value cannot be read as an Int; the listener receives that null
            // unchanged.
            val duration = CouchTyper.asIntOrNull(item!!.values["duration"])
            // A missing title becomes an empty string.
            val durationText = item.values["title"]?.toString() ?: ""
            // Throws if no listener was set before the tap.
            this@DurationSelectDialog.durationSelectDialogListener!!.onDurationSelected(duration, durationText)
            dismiss()
        }.create()
    }

    override fun onDestroyView() {
        // Both references are released, so the fragment holds no adapter or listener once its view
        // is gone.
        this.durationsAdapter = null
        this.durationSelectDialogListener = null
        super.onDestroyView()
    }

    interface Listener {
        fun onDurationSelected(duration: Int?, durationText: String?)
    }
}
