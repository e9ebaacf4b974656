package o

import android.content.Context
import com.vattenfall.prirero.R

/**
 * Build settings of the web views: whether the auth_key and private_key query parameters stay in
 * the urls they load (R.bool.webview_keep_private_keys).
 */
class PluginSource(private val context: Context) {

    fun keepsPrivateKeys(): Boolean = context.resources.getBoolean(R.bool.webview_keep_private_keys)
}
