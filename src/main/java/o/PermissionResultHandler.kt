/*
 * Takes a permission result map of permission name to granted flag, and then either cancels the
 * web page's file request or opens the file chooser. When at least one permission was granted, the
 * chooser gets separate camera and read/write flags derived from the map.
 */
package o

import android.Manifest
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import com.prirero.android.PrireRoActivity
import o.PrireRoWebView as WebViewContainer

class PermissionResultHandler(
    private val filePathCallback: ValueCallback<Array<Uri>>?,
    private val webViewContainer: WebViewContainer,
    private val activity: PrireRoActivity,
    private val filechooserParams: WebChromeClient.FileChooserParams?
) : (Map<String, Boolean>) -> Unit {

    override fun invoke(permissions: Map<String, Boolean>) {
        // An empty map also counts as nothing granted, because none is true on it.
        if (permissions.values.none { it }) {
            filePathCallback?.onReceiveValue(null)
            return WebViewContainer.onPermissionsDenied(activity)
        }
        val cameraAccessGranted =
            permissions[Manifest.permission.CAMERA] == true
        // This is vacuously true when only CAMERA was in the map. For example, {CAMERA=true,
        // other=false} gives camera true and read/write false.
        val readWriteAccessGranted =
            permissions.filterKeys { it != Manifest.permission.CAMERA }.values.all { it }
        WebViewContainer.openFileChooser(
            activity, cameraAccessGranted, readWriteAccessGranted, filePathCallback,
            filechooserParams
        )
    }
}
