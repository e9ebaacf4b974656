/*
 * A WebView subclass that sets itself up on construction, hands page navigation and resource loads
 * to a listener and a content source, and runs caller-set scripts after each page finishes.
 * loadUrlWithAuth registers HTTP credentials and the "interceptor" JavaScript bridge, then loads
 * the page. When a page finishes, ViewClient injects XMLHttpRequest wrappers whose send reports to
 * RequestInterceptor, which stores an InterceptedRequest in requestMap. shouldInterceptRequest
 * later removes that entry, rewrites the URL, and passes everything to elementSource.loadResponse.
 * The companion builds file-chooser and camera intents and holds the captured photo Uri until the
 * activity takes it.
 */
package o

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.media.AudioTrack
import android.net.MailTo
import android.net.Uri
import android.net.http.SslError
import android.os.Environment
import android.os.Parcelable
import android.preference.PreferenceManager
import android.provider.MediaStore
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.webkit.ConsoleMessage
import android.webkit.JavascriptInterface
import android.webkit.JsPromptResult
import android.webkit.MimeTypeMap
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import com.fasterxml.jackson.core.type.TypeReference
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.prirero.android.PrireRoActivity
import common.ActivityFinder as ActivityResolver
import androidx.core.os.BuildCompat
import com.prirero.android.utils.ObjectMapperFactory
import java.io.File
import java.io.IOException
import java.net.URI
import java.net.URISyntaxException
import java.net.URL
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.runBlocking
import app.MainApplication

/**
 * WebView that can handle special actions
 */
open class PrireRoWebView :
    WebView {

    /**
     * Written by RequestInterceptor on the JavaScript bridge thread and read by
     * shouldInterceptRequest on the WebView loader thread, so it must be concurrent. Keys are
     * absolute request URLs carrying the random fragment the XHR wrapper adds, which keeps
     * concurrent requests to one address apart. Each entry is removed when the matching load is
     * intercepted.
     */
    private val requestMap: MutableMap<String, InterceptedRequest> =
        ConcurrentHashMap(
        )

    /**
     * The three scripts are run by runOnLoadScripts in the order willAppear, onLoad, didAppear,
     * and a null script is skipped.
     */
    private var didAppearJs: String? = null
    private var willAppearJs: String? = null
    private var onLoadJs: String? = null
    /**
     * Only stored and read through setActive and isActive in this class.
     */
    private var activeFlag: Boolean = false
    /**
     * Set true by ViewClient.onPageFinished and false by clearView.
     */
    private var loadedFlag: Boolean = false
    private var urlListener: OnUrlRequestedListener? = null
    private val pluginSource: PluginSource
    private val hexaSource: HexaSource
    private val elementSource: ElementSource

    /**
     * Listener used to intercept certain urls and handle actions
     */
    interface OnUrlRequestedListener {

        fun onActionUrl(url: String)

        fun onUrlRequested(uri: Uri): Boolean
    }

    /**
     * Takes the element, plugin and hexa sources from ServiceLocator.
     */
    constructor(context: Context) : this(
        context,
        ServiceLocator.elementSource,
        ServiceLocator.pluginSource,
        ServiceLocator.hexaSource,
    )

    /**
     * The sources are assigned before setupWebView because the clients it installs call into
     * elementSource, pluginSource and hexaSource.
     */
    private constructor(
        context: Context,
        element: ElementSource,
        write: PluginSource,
        hexa: HexaSource,
    ) : super(
        context,
    ) {
        this.elementSource = element
        this.pluginSource = write
        this.hexaSource = hexa
        setupWebView()
    }

    /**
     * Exposed so that ViewClient can refresh the hexa source after page finishes and intercepted
     * loads.
     */
    val hexa: HexaSource
        get() = hexaSource

    fun setOnLoadJs(onLoadJs: String?) {
        this.onLoadJs = onLoadJs
    }

    fun setWillAppearJs(willAppearJs: String?) {
        this.willAppearJs = willAppearJs
    }

    fun setDidAppearJs(didAppearJs: String?) {
        this.didAppearJs = didAppearJs
    }

    fun setPageLoaded(loaded: Boolean) {
        this.loadedFlag = loaded
    }

    fun setOnUrlRequestedListener(listener: OnUrlRequestedListener?) {
        this.urlListener = listener
    }

    fun getOnUrlRequestedListener(): OnUrlRequestedListener? {
        return urlListener
    }

    fun isActive(): Boolean {
        return activeFlag
    }

    fun setActive(active: Boolean) {
        this.activeFlag = active
    }

    fun getRequestMap(): MutableMap<String, InterceptedRequest> {
        return requestMap
    }

    private var progressListener: ProgressListener? = null

    fun setProgressListener(listener: ProgressListener?) {
        this.progressListener = listener
    }

    /**
     * Replaces the page with about:blank through super.loadUrl, marks the page as not loaded and
     * scrolls back to the origin.
     */
    override fun clearView() {
        super.loadUrl("about:blank")
        setPageLoaded(false)
        this.scrollX = 0
        this.scrollY = 0
    }

    fun isPageLoaded(): Boolean {
        return loadedFlag
    }

    /**
     * Each script goes through evaluateScript, so each one triggers a hexaSource refresh when its
     * evaluation result comes back.
     */
    fun runOnLoadScripts() {
        willAppearJs?.let { this.evaluateScript(it) }

        onLoadJs?.let { this.evaluateScript(it) }

        didAppearJs?.let { this.evaluateScript(it) }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        // The chrome client handles prompts, console output and file choosers, and the view client
        // handles navigation and resource interception.
        setWebChromeClient(ChromeClient())
        setWebViewClient(ViewClient())
        setOverScrollMode(OVER_SCROLL_NEVER)
        // With LOAD_NO_CACHE nothing is served from the HTTP cache, so resources are fetched again
        // or supplied by shouldInterceptRequest.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE)
        settings.setUserAgentString(MainApplication.getInstance().getUserAgent())
        settings.setJavaScriptEnabled(true)
        // A fixed 100 percent text zoom keeps page text independent of the system font scale.
        settings.setTextZoom(100)
        // Wide viewport plus overview mode lays the page out at its declared viewport width and
        // zooms out to fit the screen.
        settings.setUseWideViewPort(true)
        settings.setLoadWithOverviewMode(true)
        settings.setDomStorageEnabled(true)
        isFocusable = true
        isFocusableInTouchMode = true
        setHapticFeedbackEnabled(true)
        isClickable = true
        val defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(
            getContext(),
        )
        // decodeString writes its result into slot 0 of this array, and that string is used below
        // as a preference key.
        val decoded = arrayOfNulls<Any>(1)
        decodeString(
            193 - (ViewConfiguration.getScrollBarSize() shr 8),
            true,
            charArrayOf(),
            View.combineMeasuredStates(0, 0) + 17,
            13 - MotionEvent.axisFromString(""),
            decoded,
        )
        // The preference read with that key defaults to false, and the setting is static, so it
        // applies to every WebView in the process.
        WebView.setWebContentsDebuggingEnabled(
            defaultSharedPreferences.getBoolean(
                (decoded[0] as String).intern(),
                false,
            ),
        )
        // Focus is requested on touch so that inputs inside the page can receive keyboard input.
        setOnTouchListener { view, motionEvent ->
            handleFocus(view, motionEvent)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun handleFocus(view: View, motionEvent: MotionEvent): Boolean {
        try {
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP -> {
                    if (!view.hasFocus()) {
                        view.requestFocus()
                    }
                }
            }
        } catch (e: Exception) {
            Logger.error(
                e,
                "Failed to request focus from webview",
            )
        }

        return false
    }

    // Wraps XMLHttpRequest so that every request's url, method, headers and body reach the interceptor
    private fun injectInterceptors() {
        // Wraps open so that it appends '#spotmefix' plus Math.random() to each URL and resets the
        // per-request header map. The reallyOpen check stops a repeat injection on every page
        // finish from wrapping the function twice.
        loadUrl(
            "javascript:if(!XMLHttpRequest.prototype.reallyOpen) " +
                "{XMLHttpRequest.prototype.reallyOpen=XMLHttpRequest.prototype.open;" +
                "XMLHttpRequest.prototype.open=function(method,url,async,user,password)" +
                "{this._url = url + " +
                "'#spotmefix" + "' + Math.random(); this._headers={}; " +
                "this._method = method; " +
                "this.reallyOpen(method,this._url,async,user,password);" +
                "}}",
        )
        // Records each header into _headers before delegating, so send can report the full header
        // set.
        loadUrl(
            "javascript:if(!XMLHttpRequest.prototype.reallySetRequestHeader) " +
                "{XMLHttpRequest.prototype.reallySetRequestHeader=" +
                "XMLHttpRequest.prototype.setRequestHeader;" +
                "XMLHttpRequest.prototype.setRequestHeader=function(key, value)" +
                "{this._headers[key]=value; " +
                "this.reallySetRequestHeader(key, value);" +
                "}}",
        )
        // Before the real send, it passes the page location, tagged URL, method, JSON headers and
        // body to window.interceptor. That object exists only after loadUrlWithAuth has added the
        // bridge under the name "interceptor".
        loadUrl(
            "javascript:if(!XMLHttpRequest.prototype.reallySend) {" +
                "XMLHttpRequest.prototype.reallySend=" +
                "XMLHttpRequest.prototype.send;XMLHttpRequest" +
                ".prototype.send=function(body){window.interceptor" +
                ".interceptSend(location.href, this._url, this._method, " +
                "JSON.stringify(this._headers), body);this.reallySend(body);" +
                "}}",
        )
    }

    /**
     * Evaluation is asynchronous; hexaSource.refresh runs in the result callback once the script
     * has finished.
     */
    fun evaluateScript(js: String) {
        this.evaluateJavascript(js) { hexaSource.refresh() }
    }

    companion object Nested {
        /**
         * The Settings button is handled by WebViewDialogClickListener, and Cancel only dismisses
         * the dialog.
         */
        fun onPermissionsDenied(activity: PrireRoActivity) {
            val alertDialog = MaterialAlertDialogBuilder(activity)
            alertDialog.setTitle("Grant permissions")
            alertDialog.setPositiveButton("Settings", WebViewDialogClickListener(activity))
            alertDialog.setNegativeButton("Cancel", null)
            alertDialog.setMessage(
                "You have to grant Storage permissions in order to pick a picture",
            )

            alertDialog.create().show()
        }

        /**
         * Builds the file intent from params only when withFiles is set and params is non-null,
         * and the camera intent only when withCamera is set. It starts whichever exists with
         * request code 1004, and the activity's result handling later fires
         * activity.fileChooserCallback.
         */
        fun openFileChooser(
            activity: PrireRoActivity,
            withCamera: Boolean,
            withFiles: Boolean,
            callbackNew: ValueCallback<Array<Uri>>?,
            params: WebChromeClient.FileChooserParams?,
        ) {
            var intent: Intent? = null
            var photoIntent: Intent? = null

            // Make sure that we don't have any callbacks that haven't been fired to prevent
            // any exception!
            if (activity.fileChooserCallback != null) {
                // A pending callback is completed with null, as a cancellation, before it is
                // replaced, so the earlier page request does not stay open.
                activity.fileChooserCallback?.onReceiveValue(null)
                activity.fileChooserCallback = null
                activity.fileChooserCallbackAlt = null
            }
            try {
                activity.fileChooserCallback = callbackNew
                if (params != null && withFiles) {
                    intent = params.createIntent()
                }

                if (withCamera) {
                    photoIntent = buildChooserIntent(activity)
                }

                // When both intents exist, the file intent becomes the chooser's main target and
                // the camera intent is offered as an extra initial intent.
                if (intent != null && photoIntent != null) {
                    // Combine into a chooser
                    intent = Intent.createChooser(intent, null)
                    intent.putExtra(
                        Intent.EXTRA_INITIAL_INTENTS,
                        arrayOf<Parcelable>(photoIntent),
                    )
                } else if (intent == null && photoIntent == null) {
                    // The exception is caught just below, so having no intent at all ends in the
                    // cleanup path and a toast.
                    throw ActivityNotFoundException(
                        "PrireroWebView: Unable to find intent for " +
                            "profile picture upload",
                    )
                } else if (intent == null) {
                    // Only the camera intent is available.
                    intent = photoIntent
                }

                // The return skips the cleanup below. That cleanup runs only after an
                // ActivityNotFoundException, whether it comes from the throw above or from
                // startActivityForResult.
                activity.startActivityForResult(
                    intent!!,
                    1004,
                )
                return
            } catch (e: ActivityNotFoundException) {
                // Something strange happened, try to just exit, without throwing
            }

            // An exception has happened, make sure that callback is fired and cancel
            // callback has been fired if necessary
            activity.fileChooserCallback = null
            activity.fileChooserCallbackAlt = null

            callbackNew?.onReceiveValue(null)

            Toast.makeText(activity, "Cannot open file chooser", Toast.LENGTH_LONG).show()
        }

        /**
         * Holds the media store Uri that the latest camera intent writes to, despite its name. It
         * is not a view reference.
         */
        @SuppressLint("StaticFieldLeak")
        private var webViewRef: AtomicReference<Uri?> = AtomicReference(
            null,
        )

        /** The photo the last camera intent writes to, handed out once for the chooser's result. */
        @JvmStatic
        fun takeCapturedPhotoUri(): Uri? = webViewRef.getAndSet(null)

        /**
         * Builds an intent that takes a picture with the camera into a new media store entry
         */
        private fun buildChooserIntent(activity: PrireRoActivity): Intent? {
            var imageIntent: Intent?

            try {
                imageIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

                var photoFolder: File?

                photoFolder = if (BuildCompat.isAtLeastQ()) {
                    activity.cacheDir
                } else {
                    activity.getExternalFilesDir(
                        Environment.DIRECTORY_PICTURES,
                    )
                }

                // mkdirs result is not checked, so a folder that cannot be created surfaces as an
                // exception from createTempFile, caught below.
                photoFolder = File(photoFolder, "PrireRo/Photos")

                photoFolder.mkdirs()

                val timeStamp =
                    SimpleDateFormat("yyyy.MM.dd HH-mm-ss").format(Date())
                // The timestamp prefix, such as "2024.01.31 09-15-00", is long enough for
                // createTempFile's three-character minimum.
                val imageF = File.createTempFile(timeStamp, ".jpg", photoFolder)

                val contentResolver =
                    MainApplication.getInstance().contentResolver
                val cv = ContentValues()
                cv.put(MediaStore.Images.ImageColumns.TITLE, timeStamp)
                cv.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")

                val url: Uri? = if (BuildCompat.isAtLeastQ()) {
                    cv.put(MediaStore.Images.ImageColumns.DATE_TAKEN, System.currentTimeMillis())
                    cv.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)

                    contentResolver.insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        cv,
                    )
                } else {
                    cv.put(MediaStore.Images.Media.DATA, imageF.absolutePath)

                    contentResolver.insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        cv,
                    )
                }

                // If the insert yields no Uri, the intent is still returned, but without
                // EXTRA_OUTPUT and without storing a Uri for takeCapturedPhotoUri.
                if (url != null) {
                    imageIntent.putExtra(MediaStore.EXTRA_OUTPUT, url)
                    webViewRef.set(url)
                }
            } catch (e: Throwable) {
                imageIntent = null
            }

            return imageIntent
        }

        /**
         * For each of length positions, it adds base to the source char and passes the char code
         * and seedValue to a static method of the class ReflectionLoader.loadClass returns,
         * keeping the returned char. After each char, a second reflected method receives state
         * twice. The result is then optionally rotated and reversed and stored in out[0].
         */
        private fun decodeString(
            base: Int,
            reverse: Boolean,
            source: CharArray,
            length: Int,
            rotation: Int,
            out: Array<Any?>,
        ) {
            val state = DecoderState()
            var chars = CharArray(length)
            state.index = 0
            while (state.index < length) {
                state.current = source[state.index]
                chars[state.index] = (base + state.current.code).toChar()
                val position = state.index
                val value = chars[position]
                val transformed: Char
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = seedValue
                    args[0] = value.code
                    val offset = (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 34
                    val size = TextUtils.indexOf("", '0', 0, 0) + 1393
                    val maxVolume = AudioTrack.getMaxVolume()
                    val key = (1 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)).toChar()
                    transformed = (ReflectionLoader.loadClass(offset, size, key) as Class<*>)
                        .getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        .invoke(null, *args) as Char
                } catch (e: Throwable) {
                    // Reflection wraps the invoked method's exception, so the cause is rethrown
                    // when present.
                    throw e.cause ?: e
                }
                chars[position] = transformed
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = state
                    args[0] = state
                    val loaded = ReflectionLoader.loadClass(
                        (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 3,
                        View.MeasureSpec.getSize(0) + 1093,
                        (ViewConfiguration.getScrollDefaultDelay() shr 16).toChar(),
                    ) as Class<*>
                    val zero: Byte = 0
                    loaded.getMethod(
                        decodeMethodName(zero.toInt(), zero, (zero - 1).toByte().toInt()),
                        Any::class.java,
                        Any::class.java,
                    ).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Rotates left by rotation; for example, length 5, rotation 2 turns "abcde" into
            // "cdeab". Both copies read from the unmodified snapshot copy.
            if (rotation > 0) {
                state.shift = rotation
                val copy = CharArray(length)
                System.arraycopy(chars, 0, copy, 0, length)
                System.arraycopy(copy, 0, chars, length - state.shift, state.shift)
                System.arraycopy(copy, state.shift, chars, 0, length - state.shift)
            }
            // state.index is not advanced in this method. Both loops rely on the reflected method
            // that receives state to move it on.
            if (reverse) {
                val reversed = CharArray(length)
                state.index = 0
                while (state.index < length) {
                    reversed[state.index] = chars[length - state.index - 1]
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = state
                        args[0] = state
                        val offset = 2 - TextUtils.lastIndexOf("", '0', 0)
                        val maxVolume = AudioTrack.getMaxVolume()
                        val loaded = ReflectionLoader.loadClass(
                            offset,
                            (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 1092,
                            (ViewConfiguration.getEdgeSlop() shr 16).toChar(),
                        ) as Class<*>
                        val zero: Byte = 0
                        loaded.getMethod(
                            decodeMethodName(zero.toInt(), zero, (zero - 1).toByte().toInt()),
                            Any::class.java,
                            Any::class.java,
                        ).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                chars = reversed
            }
            out[0] = String(chars)
        }

        /**
         * Produces count*4+1 bytes. The first is 115 minus offset*4, and each later one adds the
         * next encodedData entry starting after start+4, read as ISO-8859-1. With count 0, as it
         * is called here, no data is read.
         */
        private fun decodeMethodName(count: Int, offset: Byte, start: Int): String {
            var value = 115 - offset * 4
            val size = count * 4 + 1
            var position = start + 4
            val data = encodedData
            val result = ByteArray(size)
            var index = -1
            val last = size - 1
            if (data == null) {
                value += position
                index = -1
            }
            while (true) {
                index++
                position++
                result[index] = value.toByte()
                if (index == last) {
                    return String(result, Charsets.ISO_8859_1)
                }
                value += data[position]
            }
        }

        const val keyByte: Int = 0xb9

        @JvmField
        val encodedData: ByteArray = byteArrayOf()
        /**
         * Passed as the second argument to the per-character transform in decodeString.
         */
        private val seedValue: Int = 1104274997

        /**
         * Patterns are tried in order and the first that matches wins. The longer _design forms
         * come first because the greedy (.*) groups in shorter patterns would also match longer
         * paths. Example: "/dbnode-ev-<32 chars>/_design/app/a/b" misses the first two and becomes
         * "<32 chars>/webapp/doc?attachment=a/b&id=_design/app". A pattern that fails to compile
         * is skipped, and no match returns the URL unchanged.
         */
        private fun rewriteDesignUrl(url: String): String {
            if (!url.contains("dbnode-ev")) return url

            val regexList: List<Pair<String, (List<String>) -> String>> = listOf(
                "/dbnode-ev-([0-9a-z]{32})/_design/(.*)/(.*)/(.*)/(.*)/(.*)$" to { g ->
                    "${g[1]}/webapp/doc?attachment=${g[3]}/${g[4]}/${g[5]}/${g[6]}&id=_design/${g[2]}"
                },
                "/dbnode-ev-([0-9a-z]{32})/_design/(.*)/(.*)/(.*)/(.*)$" to { g ->
                    "${g[1]}/webapp/doc?attachment=${g[3]}/${g[4]}/${g[5]}&id=_design/${g[2]}"
                },
                "/dbnode-ev-([0-9a-z]{32})/_design/(.*)/(.*)/(.*)$" to { g ->
                    "${g[1]}/webapp/doc?attachment=${g[3]}/${g[4]}&id=_design/${g[2]}"
                },
                "/dbnode-ev-([0-9a-z]{32})/_design/(.*)/(.*)$" to { g ->
                    "${g[1]}/webapp/doc?attachment=${g[3]}&id=_design/${g[2]}"
                },
                "/dbnode-ev-([0-9a-z]{32})/_all_docs(.*)$" to { g ->
                    "${g[1]}/webapp/bootstrap-resources-fstg?${g[2]}"
                },
                "/dbnode-ev-([0-9a-z]{32})/(.*)/(.*)$" to { g ->
                    "${g[1]}/webapp/doc?attachment=${g[3]}&id=${g[2]}"
                },
                "/dbnode-ev-([0-9a-z]{32})/(.*)$" to { g ->
                    "${g[1]}/webapp/doc?id=${g[2]}"
                },
            )

            // Only the matched part, starting at "/dbnode-ev-", is replaced, so anything before it
            // stays in front.
            regexList.forEach { (regex, replacement) ->
                try {
                    val regexObj = Regex(regex)
                    val match = regexObj.find(url)
                    if (match != null) {
                        return regexObj.replace(url, replacement(match.groupValues))
                    }
                } catch (ignored: Exception) {
                }
            }

            return url
        }

        // Keeps the first '?' and turns every later one into '&'
        private fun normalizeQuerySeparators(url: String): String {
            // Example: "a?x=1?y=2" has two marks and becomes "a?x=1&y=2"; zero or one mark returns
            // the input as is.
            val questionMarks = url.count { it == '?' }
            if (questionMarks <= 1) return url

            val queryStart = url.indexOfFirst { it == '?' } + 1
            return url.substring(0, queryStart) +
                url.substring(queryStart, url.lastIndex + 1).replace("?", "&")
        }
    }

    /**
     * Reached from page JavaScript as window.interceptor once loadUrlWithAuth has registered it.
     * It runs on the bridge thread, not the UI thread.
     */
    inner class RequestInterceptor {
        @JavascriptInterface
        @Throws(URISyntaxException::class, IOException::class)
        fun interceptSend(baseUrl: String?, requestUrl: String?, method: String?, headers: String?, body: String?) {
            try {
                val base = URI(baseUrl).resolve(URI(requestUrl))
                val headerMap: Map<String, String> = ObjectMapperFactory.getMapper()
                    .readValue(headers, object : TypeReference<Map<String, String>>() {})

                val url1: String = base.toString()
                val param = InterceptedRequest(
                    url1,
                    headerMap,
                    body,
                )

                // A null or unparsable URL or header JSON throws before this line, so nothing is
                // stored and only a warning is logged.
                getRequestMap()[param.url] = param
            } catch (e: Exception) {
                Logger.warn(e, "Impossible to parse url")
            }
        }
    }

    interface ProgressListener

    inner class ViewClient : WebViewClient() {
        /**
         * Wrappers are injected first so the loaded scripts' XHRs are captured. The page is then
         * marked loaded, the caller scripts run, and the hexa source is refreshed.
         */
        override fun onPageFinished(
            view: WebView,
            url: String,
        ) {
            super.onPageFinished(view, url)

            injectInterceptors()
            setPageLoaded(true)
            runOnLoadScripts()

            this@PrireRoWebView.hexa.refresh()
        }

        /**
         * mailto opens a send intent, and a parse or launch failure returns false so WebView loads
         * it itself. tel and sms are always consumed, even with no app to open them. URLs starting
         * with "prirero" go to onActionUrl and are consumed even without a listener. Other URLs
         * are blocked when the listener's onUrlRequested returns false.
         */
        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest,
        ): Boolean {
            val url = request.url
            val urlString = url.toString()

            if (urlString.startsWith("mailto:")) {
                try {
                    val mailTo = MailTo.parse(urlString)
                    val i = Intent(Intent.ACTION_SEND)
                    i.type = "text/plain"
                    i.putExtra(Intent.EXTRA_EMAIL, arrayOf(mailTo.to))
                    i.putExtra(Intent.EXTRA_SUBJECT, mailTo.subject)
                    i.putExtra(Intent.EXTRA_CC, mailTo.cc)
                    i.putExtra(Intent.EXTRA_TEXT, mailTo.body)
                    context.startActivity(i)

                    return true
                } catch (exception: Exception) {
                    Logger.warn(exception, "Unable to parse mailto url! :: $urlString")

                    return false
                }
            }

            if (urlString.startsWith("tel:") || urlString.startsWith("sms:")) {
                try {
                    val i = Intent(Intent.ACTION_VIEW, Uri.parse(urlString))
                    context.startActivity(i)
                } catch (e: ActivityNotFoundException) {
                    // No phone or messaging app: the page stays as it is
                }
                return true
            }

            // Intercept any prirero: urls
            if (urlString.startsWith("prirero")) {
                val listener = (view as PrireRoWebView).getOnUrlRequestedListener()

                listener?.onActionUrl(urlString)

                return true
            }

            // Intercept any clicked urls
            try {
                val listener = (view as PrireRoWebView).getOnUrlRequestedListener()

                if (listener != null && !listener.onUrlRequested(url)) {
                    return true
                }
            } catch (exception: Exception) {
                Logger.error(
                    exception,
                    "Unable to execute listener!",
                )

                return false
            }

            return false
        }

        /**
         * Runs on a WebView background thread. A listener answer of false returns null at once,
         * letting WebView load the URL normally without touching requestMap or refreshing.
         */
        @SuppressLint("DefaultLocale")
        @TargetApi(21)
        override fun shouldInterceptRequest(
            view: WebView,
            request: WebResourceRequest,
        ): WebResourceResponse? {
            val url = request.url
            val urlString = url.toString()
            val listener = (view as PrireRoWebView).getOnUrlRequestedListener()

            if (listener != null && !listener.onUrlRequested(url)) {
                return null
            }

            var cUrl = urlString
            try {
                // The entry is looked up with the full URL, fragment included, matching the key
                // interceptSend stored. Loads that did not come from a wrapped XHR get null
                // headers.
                val headers = this@PrireRoWebView.getRequestMap().remove(urlString)
                if (cUrl.contains("#")) {
                    cUrl = cUrl.split("#".toRegex())[0]
                }

                if (cUrl.endsWith("?")) {
                    cUrl = cUrl.substring(0, cUrl.length - 1)
                }

                // The decoded URL goes through design-path rewriting, query-separator
                // normalisation and key stripping. Both the decoded and the rewritten forms are
                // passed on.
                val decodedUrl = URLDecoder.decode(cUrl, "UTF-8")
                val namedUrl = stripPrivateKeys(
                    normalizeQuerySeparators(rewriteDesignUrl(decodedUrl)),
                )

                // The MIME type is guessed from the rewritten URL's extension and may be null.
                val ext = MimeTypeMap.getFileExtensionFromUrl(namedUrl)
                val type = ext?.let {
                    MimeTypeMap.getSingleton()
                        .getMimeTypeFromExtension(
                            it,
                        )
                }

                // runBlocking holds this loader thread until loadResponse returns. Its response,
                // possibly null, is what WebView uses.
                return runBlocking {
                    elementSource.loadResponse(
                        request,
                        type,
                        decodedUrl,
                        namedUrl,
                        headers,
                    )
                }
            } catch (e: Exception) {
                Logger.error(
                    e,
                    "Unable to process url: $cUrl",
                )
            } finally {
                // Runs after both a returned response and a logged exception.
                this@PrireRoWebView.hexa.refresh()
            }

            return null
        }

        override fun onLoadResource(
            view: WebView,
            url: String,
        ) {
            // "prirero" resource loads go to the listener and skip the default handling.
            if (url.startsWith("prirero")) {
                val listener = (view as PrireRoWebView).getOnUrlRequestedListener()

                listener?.onActionUrl(url)

                return
            }

            super.onLoadResource(view, url)
        }

        override fun onReceivedSslError(
            view: WebView,
            handler: SslErrorHandler,
            error: SslError,
        ) {
            // The load is neither proceeded nor cancelled here
        }
    }

    inner class ChromeClient : WebChromeClient() {
        override fun onJsPrompt(
            view: WebView,
            url: String,
            message: String,
            defaultValue: String,
            result: JsPromptResult,
        ): Boolean {
            // Confirms immediately and returns true, so no prompt dialog is ever shown to the
            // user.
            result.confirm()
            return true
        }

        override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
            // Returning true keeps WebView from writing the message to its own log as well.
            Logger.debug("[console message]: ${consoleMessage.message()}")
            return true
        }

        /**
         * Finds the hosting PrireRoActivity, asks for storage permission, and then opens a chooser
         * with both camera and files, or shows the permissions dialog. Returning true tells
         * WebView the callback is taken over.
         */
        @TargetApi(21)
        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: WebChromeClient.FileChooserParams?,
        ): Boolean {
            val view = this@PrireRoWebView
            val client = ActivityResolver.findPrireRoActivity(view) ?: return true

            client.requestStoragePermission { granted: Boolean ->
                if (granted) {
                    openFileChooser(client, true, true, filePathCallback, fileChooserParams)
                } else {
                    onPermissionsDenied(client)
                }
            }

            return true
        }
    }

    /**
     * url is the resolved XHR URL used as the requestMap key, headers come from the page's
     * setRequestHeader calls, and body is the raw send argument.
     */
    class InterceptedRequest(
        @JvmField internal val url: String,
        @JvmField val headers: Map<String, String>,
        @JvmField val body: String?,
    )

    private fun stripPrivateKeys(url: String): String {
        if (pluginSource.keepsPrivateKeys()) return url

        return try {
            val parsed = Uri.parse(url)
            val builder = parsed.buildUpon()
            builder.clearQuery()

            val keep = parsed.queryParameterNames
                .filter { it != "auth_key" && it != "private_key" }
                .toList()

            keep.forEach { name ->
                val value = parsed.getQueryParameter(name)
                builder.appendQueryParameter(name, value)
            }

            builder.build().toString()
        } catch (ignored: Throwable) {
            url
        }
    }

    private fun applyAuthParams(urlToLoad: String) {
        try {
            val url = URL(urlToLoad)
            val userInfo: String = url.userInfo

            val credentials = Regex(":").split(userInfo, 0).toTypedArray()
            val port: String
            if (url.protocol == "http") {
                port = ":80"
            } else if (url.protocol == "https") {
                port = ":443"
            } else {
                port = ""
            }

            val host = url.host + port

            this.setHttpAuthUsernamePassword(host, "server", credentials[0], credentials[1])
        } catch (exception: Exception) {
            Logger.log("Unable to apply auth params")
        }
    }

    /**
     * Credentials are registered and the bridge added before loading, so the new page sees
     * window.interceptor for its XHR wrappers. The loaded URL is first passed through
     * stripPrivateKeys.
     */
    fun loadUrlWithAuth(urlToLoad: String, headers: Map<String, String>?) {
        applyAuthParams(urlToLoad)

        this.addJavascriptInterface(RequestInterceptor(), "interceptor")

        if (headers != null) {
            this.loadUrl(stripPrivateKeys(urlToLoad), headers)
        } else {
            this.loadUrl(stripPrivateKeys(urlToLoad))
        }
    }
}
