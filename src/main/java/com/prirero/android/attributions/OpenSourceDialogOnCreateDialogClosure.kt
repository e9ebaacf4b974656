package com.prirero.android.attributions

import android.app.Dialog
import android.content.Context
import androidx.fragment.app.FragmentActivity as HostActivity

// Forwards the system back press to the owning dialog's presenter.
class OpenSourceDialogOnCreateDialogClosure(
        private val owner : OpenSourceDialog,
        context: HostActivity,
        theme: Int)
    : Dialog(context as Context, theme) {

    /**
     * Without a super call, back never dismisses the dialog itself; the presenter decides what
     * happens.
     */
    override fun onBackPressed() {
        owner.presenter.backButtonClicked()
    }
}
