/*
 * Background-task callback for the sessions fragment. On success it gives the nav view the filters
 * document; on error it shows a failure dialog.
 */
package com.prirero.android.fragments

import o.DialogLauncher
import common.BackgroundTask as LoadCallback
import java.io.IOException

class SessionsLoadCallback internal constructor(private val fragment: SessionsNavFragment) : LoadCallback() {

    @Throws(IOException::class)
    override fun doInBackground() {}

    override fun onError(t: Throwable) {
        super.onError(t)
        // super.onError runs first. The dialog then opens in the child fragment manager, so it
        // belongs to this fragment.
        DialogLauncher.showError(fragment.childFragmentManager, 1600, "general.operation_failed", null, null)
    }

    override fun onSuccess() {
        fragment.navView?.setDocument(fragment.filtersDocument)
    }
}
