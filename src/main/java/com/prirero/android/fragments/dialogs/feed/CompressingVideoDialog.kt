package com.prirero.android.fragments.dialogs.feed

import android.app.Dialog
import android.os.Bundle
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * A progress dialog the user cannot dismiss, shown while a picked video is prepared.
 */
class CompressingVideoDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = false
        return AlertDialog.Builder(requireContext())
            .setView(ProgressBar(requireContext()).apply { isIndeterminate = true })
            .create()
    }

    companion object {
        @JvmStatic
        fun newInstance(): CompressingVideoDialog? = CompressingVideoDialog()
    }
}
