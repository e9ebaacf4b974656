package com.prirero.android.helpers

import android.content.Intent
import androidx.fragment.app.Fragment
import kotlinx.coroutines.CoroutineScope
import common.LogEvent.Usr as ShareResultGate

/**
 * Runs the image share on a coroutine; when the image URI cannot be fetched nothing is shared and
 * no chooser opens.
 */
class ShareHelperShareImageClosure(
    private val helper: ShareHelper,
    private val imgPath: String,
    private val text: String,
    private val fragment: Fragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val path = helper.cacheFileAndGetUri(imgPath, text)
        path?.let {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "image/*"
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, text)
            shareIntent.putExtra(Intent.EXTRA_TEXT, text)
            shareIntent.putExtra(Intent.EXTRA_STREAM, path)
            // Lets the app picked in the chooser read the image URI without holding storage
            // permission itself.
            shareIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            val chooser = Intent.createChooser(shareIntent, text)
            helper.grantUriPermissions(fragment, chooser, listOf(it))
            // The chooser is launched, for a result, only while this gate (app in foreground) is
            // enabled.
            if (ShareResultGate.isEnabled()) {
                // 27083 is the request code used for the share chooser result
                fragment.activity?.startActivityForResult(chooser, 27083)
            }
        }
    }
}
