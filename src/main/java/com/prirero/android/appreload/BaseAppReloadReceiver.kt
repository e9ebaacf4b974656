/*
 * Forwards each received broadcast to a subclass hook and gives subclasses helpers that read
 * reload details from the intent's extras and action.
 */
package com.prirero.android.appreload

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

abstract class BaseAppReloadReceiver : BroadcastReceiver() {

    /**
     * Only the intent reaches the subclass; the context is not passed on.
     */
    override fun onReceive(context: Context, reloadIntent: Intent) {
        this.handleReloadIntent(reloadIntent)
    }

    abstract fun handleReloadIntent(reloadIntent: Intent)

    /**
     * Only the presence of the extra counts, so even an empty id reports a change.
     */
    protected fun isDocumentChanged(reloadIntent: Intent): Boolean {
        return reloadIntent.getStringExtra("changed_doc_id") != null
    }

    protected fun isInAppNotificationFired(reloadIntent: Intent): Boolean {
        return reloadIntent.getSerializableExtra("data") != null
    }

    protected fun isWebViewNotificationFired(reloadIntent: Intent): Boolean {
        return reloadIntent.getSerializableExtra("webview:data") != null
    }

    /**
     * The safe cast yields null both when the extra is missing and when it holds a non-map value.
     */
    protected fun getInAppNotificationData(reloadIntent: Intent): HashMap<String, Any>? {
        return reloadIntent.getSerializableExtra("data") as? HashMap<String, Any>
    }

    protected fun getWebViewNotificationData(reloadIntent: Intent): HashMap<String, Any>? {
        return reloadIntent.getSerializableExtra("webview:data") as? HashMap<String, Any>
    }

    /**
     * The name comes from the intent's action, not from an extra.
     */
    protected fun getInAppNotificationName(reloadIntent: Intent): String? {
        return reloadIntent.action
    }

    /**
     * Missing extra gives null, but a non-map value makes this cast throw.
     */
    protected fun getChangedDocument(reloadIntent: Intent): HashMap<String, Any>? {
        return reloadIntent.getSerializableExtra("changed_doc") as HashMap<String, Any>?
    }
}
