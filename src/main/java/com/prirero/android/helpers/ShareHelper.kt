/*
 * Builds an Android share chooser from a map describing one or more items, and launches it.
 * shareExternal runs in a coroutine on the held scope and turns each entry into a SharedItem. Text
 * and non-image URLs become lines of text, while image content is downloaded by cacheFileAndGetUri
 * into a cache subfolder and exposed as FileProvider URIs. It then sets the action, extras and
 * MIME type on a send intent and wraps it in a chooser. Before starting the chooser from the
 * fragment's activity, it grants URI access to every activity that resolves it. Download and file
 * failures are logged, and the affected item is dropped.
 */
package com.prirero.android.helpers

import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Environment
import androidx.fragment.app.Fragment
import java.io.File
import java.io.IOException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.core.content.FileProvider
import app.MainApplication
import common.LogEvent
import java.net.URI
import okhttp3.Request
import o.Logger as ErrorLogger
import o.ServiceLocator
import o.baseUrl

class ShareHelper private constructor(
    val scope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher) {

    /**
     * Coroutine exception handler that only forwards uncaught exceptions to the error logger, with
     * no rethrow or recovery.
     */
    class ErrorHandler(key: CoroutineExceptionHandler.Key)
        : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ErrorLogger.logException(exception)
        }
    }

    class SharedItem private constructor(
        val mimeType: String,
        val content: String,
        val filename: String,

        val type: Type
    ) {

        /**
         * Missing or null keys become empty strings, so a map without "type" yields Type.UNKNOWN.
         */
        constructor(data: Map<String, Any>) : this(
            mimeType = data["mime_type"]?.toString().orEmpty(),
            content = data["content"]?.toString().orEmpty(),
            filename = data["filename"]?.toString().orEmpty(),
            type = Type.fromName(data["type"]?.toString().orEmpty())
        )

        enum class Type(private val value: String) {
            TEXT("text"),
            URL("url"),
            IMAGE("image"),
            UNKNOWN("");

            companion object {
                /**
                 * Matches case-insensitively against each constant's value, so "IMAGE" gives
                 * IMAGE. An empty name matches UNKNOWN's empty value, and anything else, such as
                 * "video", falls through to UNKNOWN.
                 */
                fun fromName(typeName: String): Type {
                    for (type in values()) {
                        if (type.value.equals(typeName, ignoreCase = true)) {
                            return type
                        }
                    }
                    return UNKNOWN
                }
            }
        }
    }

    /**
     * The primary constructor is private, so outside callers always get ServiceLocator.scope and
     * Dispatchers.IO.
     */
    constructor() : this(ServiceLocator.scope, Dispatchers.IO)

    fun shareExternal(fragment: Fragment, details: Map<String, Any>) {

        scope.launch {
            val chooserTitle = details["title"]?.toString().orEmpty()
            // "data" may hold a single item or a list of items
            val dataList = when (val data = details["data"]) {
                null -> emptyList<Any?>()
                is List<*> -> data
                else -> listOf(data)
            }
            // SEND_MULTIPLE is chosen from how many URIs end up attached, so text items alone use SEND.
            val intent = Intent(Intent.ACTION_SEND)
            // Each text item adds its content plus a newline, so two TEXT items "a" and "b" give
            // EXTRA_TEXT "a\nb\n".
            val textBuilder = StringBuilder()
            val uris = ArrayList<Uri>()
            val mimeTypes = HashSet<String>()

            for (data in dataList) {
                // The unchecked cast means a non-map element throws inside the coroutine instead
                // of being skipped.
                val sharedItem = SharedItem(data as Map<String, Any>)
                when (sharedItem.type) {
                    SharedItem.Type.TEXT -> {
                        textBuilder.append(sharedItem.content).append("\n")
                    }
                    SharedItem.Type.URL -> {
                        if (isImageUrl(sharedItem.content)) { //  if url is from image, save it to cache dir for later retrieval of uri
                            val uri = cacheFileAndGetUri(sharedItem.content, sharedItem.filename)
                            if (uri != null) {
                                uris.add(uri)
                            }
                        } else {  // not an image, add url to text string
                            textBuilder.append(sharedItem.content).append("\n")
                        }
                    }
                    SharedItem.Type.IMAGE -> {
                        val uri = cacheFileAndGetUri(sharedItem.content, sharedItem.filename)
                        if (uri != null) {
                            uris.add(uri)
                        }
                    }
                    // UNKNOWN items add no content, but a non-empty mime_type is still collected
                    // below.
                    SharedItem.Type.UNKNOWN -> {
                    }
                }

                // The MIME type is recorded even when caching failed and no URI was added.
                if (sharedItem.mimeType.isNotEmpty()) {
                    mimeTypes.add(sharedItem.mimeType)
                }
            }

            if (textBuilder.toString().isNotEmpty()) {
                intent.putExtra(Intent.EXTRA_TEXT, textBuilder.toString())
            }
            if (uris.isNotEmpty()) {
                val isMultipleContent = uris.size > 1
                if (isMultipleContent) {
                    intent.action = Intent.ACTION_SEND_MULTIPLE
                    intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
                } else {
                    intent.putExtra(Intent.EXTRA_STREAM, uris[0])
                }
                // Assigning flags replaces any earlier flags rather than adding to them; it is set
                // only when streams are attached.
                intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            }
            if (mimeTypes.size > 1) {
                intent.type = "*/*"
                intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes.toTypedArray())
            } else {
                intent.type = mimeTypes.firstOrNull()?: "*/*"
            }

            val chooser = Intent.createChooser(intent, chooserTitle)
            // Permissions are granted per resolving package, because the flag on the inner intent
            // alone is set only on that intent.
            grantUriPermissions(fragment, chooser, uris)

            // The chooser only starts while the app is in the foreground; otherwise the work is done
            // and nothing is shown.
            if (LogEvent.Usr.isEnabled()) {
                fragment.activity?.startActivityForResult(
                    chooser,
                    27083
                )
            }
        }
    }

    /**
     * Subfolder name under the app cache directory, created on demand by cacheFileAndGetUri.
     */
    private val cacheDirName = "cache_files"

    /**
     * Returns null when the fetch fails, the response body is null, the name escapes the folder,
     * or any write fails; every exception is logged here rather than thrown.
     */
    suspend fun cacheFileAndGetUri(url: String, name: String?): Uri? {
        try {
            // A relative path is resolved against the base URL
            val absoluteUrl = if (!url.startsWith("http://") && !url.startsWith("https://")) "${baseUrl()}$url" else url
            val normalizedUrl = URI(absoluteUrl).normalize().toString()
            // Only the HTTP call runs on the dispatcher; the stream copy below runs on the
            // caller's context.
            val inputStream = withContext(dispatcher) {
                try {
                    val request = Request.Builder().url(normalizedUrl).build()
                    return@withContext ServiceLocator.httpClient.newCall(request).execute().body?.byteStream()
                } catch (ex: Exception) {
                    ErrorLogger.logException(ex)
                }
                return@withContext null
            }

            if (inputStream != null) {
                // The default name comes from the original url, not the normalized one, e.g.
                // "/img/a.png" becomes "_img_a.png".
                val fileName = if (name.isNullOrEmpty()) url.replace("/", "_") else name
                // External cache is used only when external storage reports MEDIA_MOUNTED.
                val cacheFolder =
                    if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED)
                        MainApplication.getInstance().externalCacheDir
                    else MainApplication.getInstance().cacheDir
                val trendbubbles = File(cacheFolder, cacheDirName)
                if (!trendbubbles.exists() && !trendbubbles.mkdirs()) {
                    throw IOException("Unable to create dir: $cacheDirName")
                }
                requireInsideFolder(trendbubbles, fileName)
                val file = File(trendbubbles, fileName)
                inputStream.use { input -> file.outputStream().use { input.copyTo(it) } }
                val uri = FileProvider.getUriForFile(
                    MainApplication.getInstance(), "com.example.app.fileprovider", file
                )
                return uri
            }
        } catch (ex: Exception) {
            ErrorLogger.logException(ex)
        }
        return null
    }

    /**
     * Canonical paths resolve ".." and links, so a name like "../x" lands outside and throws. An
     * empty name resolves to the folder itself, which lacks the trailing separator, so it is
     * rejected too.
     */
    private fun requireInsideFolder(folder: File, fileName: String) {
        val folderPath = folder.canonicalFile.path
        val targetPath = File(folder, fileName).canonicalFile.path
        if (!targetPath.startsWith(folderPath + File.separator)) {
            throw IOException("Invalid file name: $fileName")
        }
    }

    /**
     * The suffix test is case-sensitive and applies to the whole string, so "A.PNG" or "a.png?x=1"
     * are treated as plain links and shared as text.
     */
    private fun isImageUrl(url: String) = url.isNotEmpty() && (url.endsWith(".jpg")  || url.endsWith(".png") || url.endsWith(".jpeg"))

    internal fun grantUriPermissions(fragment: Fragment, intent: Intent, uris: List<Uri>) {
        // Returns without granting anything when the fragment has no context or the package
        // manager is null.
        val context = fragment.context ?: return
        val resInfos: List<ResolveInfo>? = context.packageManager?.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
            ?: return

        if (resInfos != null) {
            for (resInfo in resInfos) {
                val packageName = resInfo.activityInfo.packageName
                for (uri in uris) {
                    context.grantUriPermission(
                        packageName,
                        uri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    )
                }
            }
        }
    }
}
