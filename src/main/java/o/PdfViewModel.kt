/*
 * Works out the URL of a PDF document and makes a local file of it available through fileData. On
 * creation, the init block first settles the URL to load; when an event is selected, it may
 * rebuild that URL through a method called by reflection. It then launches a coroutine on the
 * given dispatcher, IO by default. That coroutine maps the URL's scheme to a local file and reuses
 * a cached copy when the document allows it; otherwise it downloads the content over HTTP into
 * that file. Observers of fileData get the file, or null when the download fails or throws; for an
 * unsupported scheme nothing is posted.
 */
package o

import android.content.Context
import android.os.Environment
import android.text.AndroidCharacter
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.prirero.android.models.enums.UriScheme
import com.prirero.android.pdf.loading.PDFDocument

import java.io.File
import java.io.InputStream
import java.net.URI

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.Request
import okio.BufferedSink
import okio.buffer
import okio.sink
import okio.source
import app.MainApplication

internal class PdfViewModel(
    private val document: PDFDocument,
    private val key: MiscUtilsKt = ServiceLocator.miscUtils,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel() {

    /**
     * Stays unset until the coroutine posts; postValue hands the value to the main thread, so
     * observers see it after the background work ends.
     */
    val fileData = MutableLiveData<File?>()

    init {
        // relative URLs, and node URLs outside /api/, are rebuilt from the event's node URL and id
        val encryptedUri: String
        if (key.isEventSelected) {
            val event = key.event
            val uri = document.url
            val containsNodeUrl = uri.contains(event.nodeUrl)
            val containsApi = uri.contains("/api/")
            val isAbsolute = uri.contains("https://") || uri.contains("http://")
            encryptedUri = if ((containsNodeUrl || !isAbsolute) && (!containsApi || !isAbsolute)) {
                // For docs/2/a.pdf, first is docs and last is a.pdf; a string with no slash gives
                // the whole string for both.
                val parts = uri.split("/")
                val first = parts.firstOrNull() ?: ""
                val last = parts.lastOrNull() ?: ""
                // The class and method are looked up at runtime and called statically with the
                // node URL, event id and the two segments; the returned String becomes the URI to
                // load.
                try {
                    (ClassResolver.resolve(
                        (-1 - KeyEvent.getModifierMetaStateMask().toByte()).toChar(),
                        View.MeasureSpec.getMode(0),
                        80 - AndroidCharacter.getMirror('0').code
                    ) as Class<*>)
                        .getMethod(
                            "RemoteActionCompatParcelizer",
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java
                        )
                        .invoke(null, event.nodeUrl, event.eid, first, last) as String
                } catch (e: Throwable) {
                    // Method.invoke wraps errors thrown inside the method in
                    // InvocationTargetException, so the cause is rethrown to surface the original
                    // error; since this runs in init, constructing the ViewModel fails.
                    throw e.cause ?: e
                }
            } else {
                uri
            }
        } else {
            encryptedUri = document.url
        }

        // Exceptions in this coroutine are logged by PdfExceptionHandler and publish null to fileData.
        viewModelScope.launch(PdfExceptionHandler(CoroutineExceptionHandler.Key) { fileData.postValue(null) } + dispatcher) {
            val context = MainApplication.getInstance() as Context
            val state = Environment.getExternalStorageState()
            // The external cache is used only while external storage is mounted; otherwise the
            // internal cache holds the downloaded file.
            val cacheDir = if (Environment.MEDIA_MOUNTED == state) {
                context.externalCacheDir
            } else {
                context.cacheDir
            }

            // FILE URIs are opened in place, while HTTP, HTTPS and unrecognised schemes map to a
            // cache file named from the document's name and id; any other scheme gives null, and
            // fileData is left untouched.
            val localFile = when(UriScheme.fromUriString(encryptedUri)) {
                UriScheme.FILE -> File(URI(encryptedUri))
                UriScheme.HTTP, UriScheme.HTTPS, UriScheme.UNDEFINED,-> {
                    File(cacheDir, fileName(document.name, document.id))
                }
                else -> {
                    // unsupported scheme
                    null
                }
            }


            localFile?.let { file ->
                fileData.postValue(when {
                    // An existing file is posted without downloading only when the document is
                    // cacheable; otherwise it is downloaded again and overwritten.
                    file.exists() && document.cacheable -> {
                        // reuse the local copy
                        file.also {
                            file
                        }
                    }
                    else -> {
                        // A null stream from downloadStream makes this branch null, and that null
                        // is posted to fileData.
                        downloadStream(encryptedUri)?.use { stream ->
                            try {
                                // file.sink() opens the file for overwriting, so any earlier copy
                                // is replaced from the start.
                                val sink: BufferedSink = file.sink().buffer()
                                sink.use {
                                    sink.writeAll(stream.source())
                                    sink.flush()
                                }
                            } catch (e: Exception) {
                                // A partly written file is removed so that it is not reused later.
                                file.delete()
                                throw e
                            }
                            // The sink and the input stream are closed once copying ends.
                            file.also {
                                file
                            }
                        }
                    }
                })
            }

        }

    }

    companion object {
        /**
         * Whitespace, dots, slashes, backslashes and dash punctuation in the title become
         * underscores and the id is appended: title "Q1 report.v2" with id 7 gives
         * Q1_report_v27.pdf; a null or empty title gives pdf_file.pdf and ignores the id.
         */
        private fun fileName(title: String?, id: String?) = if (title.isNullOrEmpty()) {
            "pdf_file.pdf"
        } else {
            "${title.replace(Regex("[\\s./\\\\\\p{Pd}]"), "_")}${id ?: ""}.pdf"
        }

        /**
         * Any exception is logged and turned into null. An unsuccessful HTTP status also gives
         * null.
         */
        private fun downloadStream(url: String): InputStream? = try {
            // execute runs the request synchronously on the calling thread, here the coroutine's
            // dispatcher; on success the response closes when the caller closes the returned byte
            // stream.
            ServiceLocator.httpClient.newCall(
                Request.Builder().url(url).build()
            ).run {
                execute().let { response ->
                    if (response.isSuccessful) response.body?.byteStream() else { response.close(); null }
                }
            }
        } catch (exception: Exception) {
            Logger.logError(exception)
            null
        }


    }

    /**
     * Lets ViewModelProvider build a PdfViewModel for one document; the unchecked cast assumes the
     * requested class is PdfViewModel.
     */
    class Factory(private val document: PDFDocument) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return PdfViewModel(document) as T
        }
    }

}
