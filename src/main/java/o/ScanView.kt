/*
 * Builds and drives the scan screen described by a WebViewNavDoc. setupView runs first and fills
 * the Holder: activation fragments only get localized text, while other fragments get crosshair
 * settings, an optional templated webview (sized, positioned, scroll-locked) and QR controls. The
 * webview and camera preview live in the Holder as mutable state. The JavaScript, crosshair and
 * visibility methods read that state and quietly do nothing when no webview or preview exists yet.
 * CameraOpenTask swaps in a fresh CameraPreview, opens it off the UI step, then inserts it into
 * the camera container and animates it in.
 */
package o

import android.content.Context
import android.content.pm.PackageManager
import android.util.Size
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.camera.core.ImageAnalysis
import androidx.core.view.doOnLayout

import com.prirero.android.fragments.ActivateScanFragment
import com.prirero.android.fragments.AlertDialogFragment
import com.prirero.android.fragments.ScanNavFragment
import com.prirero.android.helpers.CouchTyper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.android.utils.RenderValues
import core.Units

import java.util.HashMap
import java.util.concurrent.TimeUnit

class ScanView(fragment: ScanNavFragment, doc: WebViewNavDoc,
               v: View)
    : BaseNavView<WebViewNavDoc, ScanNavFragment>(fragment, doc, v) {

    companion object {

        /**
         * Held in the companion object, so one loader is shared by every ScanView instance.
         */
        private val webViewLoader = WebViewLoader.create()
    }

    /**
     * Set from the scan camera config's "hide_crosshair" entry in setupView. A null conversion
     * result counts as false, leaving the crosshair visible.
     */
    var hideCrosshair: Boolean = false

    override fun getViewHolder(): BaseNavView.NavViewHolder
        = holder

    private val navDoc: WebViewNavDoc
        get() = doc
    private val logger: String = "ScanView"

    protected val holder: Holder = Holder(v)
    /**
     * Captured once at construction, so it is null if the fragment had no activity at that moment.
     */
    protected val context: Context? = this.fragment.activity

    /**
     * Must run before the webview or camera methods below are useful, since it creates
     * holder.webView and wires the QR click listeners. Non-activation fragments are set up in a
     * fixed order: crosshair, then webview, then QR.
     */
    fun setupView() {
        if (fragment is ActivateScanFragment) {
            holder.scanText.text = Localizer.translate("instantiation.scan.text")
        } else {
            val scan = navDoc.dataSource

            if (null != scan?.camera) {
                // The null check above ensures camera is present. Only a true result hides the
                // crosshairs view.
                hideCrosshair = CouchTyper.asBoolean(scan!!.camera!!["hide_crosshair"]) ?: false
                if (hideCrosshair) {
                    holder.crosshairs.visibility = View.GONE
                }
            }

            // setup webview
            run setupWebview@{
                if (fragment !is ActivateScanFragment) {
                    val scan = navDoc.dataSource

                    // A scan without webview config hides the webview container in the else branch
                    // below.
                    if (null != scan && scan!!.hasWebview()) {
                        val url = scan!!.getWebviewSource()
                        val rv = RenderValues()
                        // A single RenderValues instance renders the URL, header keys and header
                        // values, so they all see the same values.
                        val renderedSource = TemplateRenderer
                                .render(url, rv)

                        val headers = scan!!.getWebviewHeaders()
                        var innerHeaders: MutableMap<String, String>? = null

                        if (null != headers) {
                            // A render result of null becomes an empty string. Keys that render to
                            // the same text overwrite each other, and the last one wins.
                            innerHeaders = HashMap(headers.size)

                            for ((key, value) in headers) {
                                innerHeaders[TemplateRenderer.render(key, rv).orEmpty()] = TemplateRenderer.render(value.toString(), rv).orEmpty()
                            }
                        }

                        // a failing load skips the rest of the webview setup
                        val webView = try {
                            // On a RuntimeException the return leaves only the labelled run block,
                            // so sizing, positioning and attaching are skipped but the QR setup
                            // after the block still runs.
                            webViewLoader
                                    .load(fragment.activity, renderedSource, innerHeaders, navDoc.isNoCache,
                                            com.vattenfall.prirero.R.id.scan_webview_container)
                        } catch (ex: RuntimeException) {
                            return@setupWebview
                        }
                        holder.webView = webView

                        // A phone-specific height takes precedence over the generic height.
                        var height: String? = scan!!.getWebviewHeightPhone()
                        if (null == height) {
                            height = scan!!.getWebviewHeight()
                        }

                        if (height != null) {
                            var heightFixed: String = height!!.trim()
                            // The "pt" suffix is stripped and the number goes through dpToPx. For
                            // example, "120pt" gives 120f and a height of dpToPx(120) pixels. A
                            // non-numeric prefix leaves the height unchanged.
                            if (heightFixed.endsWith("pt")) {
                                val pt = CouchTyper.asFloatOrNull(heightFixed.substring(0, heightFixed.length - 2))
                                if (pt != null) {
                                    val ptToPx = Units.dpToPx(pt!!.toFloat()).toInt()
                                    val newParams = holder.webviewContainer.layoutParams
                                    newParams.height = ptToPx
                                    holder.webviewContainer.layoutParams = newParams
                                }
                            } else if (heightFixed.endsWith("%")) {
                                // The "%" suffix is taken as a share of the container's height,
                                // read in doOnLayout so a measured height is available. For
                                // example, "40%" with a 1000px container gives 400px. Heights with
                                // any other suffix are ignored.
                                val ptToPx = CouchTyper.asFloatOrNull(heightFixed.substring(0, heightFixed.length - 1))
                                if (ptToPx != null) {
                                    holder.container.doOnLayout { container -> val containerHeight = container.height
                                        val px = (containerHeight * (ptToPx / 100.0f)).toInt()
                                        val newParams = holder.webviewContainer.layoutParams
                                        newParams.height = px
                                        holder.webviewContainer.layoutParams = newParams
                                    }
                                }
                            }
                        }

                        // Position the webview
                        val position = scan!!.getWebviewPosition()

                        // Removing and re-adding makes the container the last child of root, so it
                        // draws above its siblings. The rule swap then anchors it to the bottom.
                        // Root must be a ViewGroup and the params must be
                        // RelativeLayout.LayoutParams, or the casts throw.
                        if (null != position && position.equals("bottom", ignoreCase = true)) {
                            (holder.root as ViewGroup).removeView(holder.webviewContainer)
                            (holder.root as ViewGroup).addView(holder.webviewContainer)

                            // Hack - we just remove the rule for go to top and go to bottom
                            val rp = holder.webviewContainer.layoutParams as RelativeLayout.LayoutParams
                            rp.removeRule(RelativeLayout.ALIGN_PARENT_TOP)
                            rp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)

                            holder.webviewContainer.layoutParams = rp
                        }
                        // scrolling stays disabled unless scroll_enabled is set
                        val allowScroll = navDoc.dataSource!!.getWebview()["scroll_enabled"]
                        // Scrolling stays off unless the flag converts to true. MoveTouchListener
                        // consumes ACTION_MOVE, so drags never reach the WebView, while other
                        // touch events still do.
                        if (allowScroll == null || CouchTyper.asBoolean(allowScroll) != true) {
                            webView!!.setVerticalScrollBarEnabled(false)
                            webView!!.setHorizontalScrollBarEnabled(false)
                            webView!!.setOnTouchListener(MoveTouchListener())
                        }

                        // attach webview
                        holder.webviewContainer.addView(webView)
                        holder.webviewContainer.visibility = View.VISIBLE

                    } else {
                        // Also reached when the fragment is not an activation fragment but the
                        // scan has no webview.
                        holder.webviewContainer.visibility = View.GONE
                    }
                }
            }

            // QR code
            if (null != scan && scan!!.hasQRCode()) {
                // Click handlers are attached only when the device reports some camera. The load
                // task runs either way.
                if (fragment.requireContext().packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
                    holder.qrCode.setOnClickListener(QrClickListener(this))
                    holder.qrCodeScreen.setOnClickListener(QrScreenClickListener(this))
                }
                val loadTask = RumViewScopeRumViewTypeClosure(this, scan!!)
                loadTask.execute()
            } else {
                // Scans without a QR code, or with no data source, hide the whole QR container.
                holder.qrContainer.visibility = View.GONE
            }
        }
    }

    /**
     * Only the base theming is applied. This override just logs a warning that theming was not
     * expected here.
     */
    override fun applyTheme() {
        super.applyTheme()

        //no theming, use default one
        Logger.warn(logger, "Trying to use theming, but expected no theming for : " + javaClass.simpleName)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Has no effect when setupView created no webview, for example after a failed load. If the
     * page already reports loaded, the on-load scripts are run here directly.
     */
    fun enableJs() {
        val webView = holder.webView ?: return

        val settings = webView.settings
        settings.javaScriptEnabled = true

        val onLoad = navDoc.onLoadJs
        val willAppear = navDoc.willAppearJs
        val appeared = navDoc.didAppearJs

        webView.setOnLoadJs(onLoad)
        webView.setWillAppearJs(willAppear)
        webView.setDidAppearJs(appeared)

        if (webView.isPageLoaded()) {
            webView.runOnLoadScripts()
        }
    }

    /**
     * Turns JavaScript off, then evaluates the will-disappear script before the did-disappear
     * script. A script that is null is skipped. Has no effect without a webview.
     */
    fun disableJs() {
        val webView = holder.webView ?: return
        val settings = webView.settings
        settings.javaScriptEnabled = false

        val willDisappear = navDoc.willDisappearJs
        val didDisappear = navDoc.didDisappearJs

        if (willDisappear != null) {
            webView.evaluateScript(willDisappear)
        }

        if (didDisappear != null) {
            webView.evaluateScript(didDisappear)
        }
    }

    fun hideCrosshairs() {
        holder.crosshairs.visibility = View.GONE
    }

    fun showCrosshairs() {
        holder.crosshairs.visibility = View.VISIBLE
    }

    /**
     * An unparseable color falls back to the given constant. The delay is in seconds and defaults
     * to 5. For example, a delay converting to 3 sends fade message 0 after 3000 ms.
     */
    fun setCrosshairColor(color: String?, delay: Any?) {
        val colorParsed = ThemeHelper.getInstance().parseColorOr(color, 0xFF00FF00.toInt())
        val delayTime: Long = CouchTyper.asLong(delay, 5L)

        val crosshairs = holder.crosshairs
        val cross_paint = crosshairs.paint
        cross_paint.color = colorParsed
        crosshairs.invalidate()
        crosshairs.fadeHandler.sendEmptyMessageDelayed(0, TimeUnit.SECONDS.toMillis(delayTime))
    }

    /**
     * Shows a single-button alert in the parent fragment manager under the tag "nocamera".
     */
    fun showNoCameraDialog() {
        val strings = Localizer
        val title = localize("camera.required")
        val message = localize("camera.scan_requires_camera")
        val positiveText = strings.get("general.ok")

        val adf = AlertDialogFragment()
        adf.setTitle(title)
        adf.setMessage(message)
        adf.setSingleButton(positiveText)
        adf.show(fragment.parentFragmentManager, "nocamera")
    }

    /**
     * Closes the preview but keeps the holder reference. CameraOpenTask later replaces it.
     */
    fun stopCamera() {
        holder.cameraPreview?.close()
    }

    fun getWebView(): PrireRoWebView? {
        return holder.webView
    }

    /**
     * Sets a one-shot analyzer on the current preview. Does nothing when no preview exists.
     */
    fun setPreviewCallback(previewCallback: ImageAnalysis.Analyzer) {
        val pc = holder.cameraPreview
        pc?.setOneShotPreviewCallback(previewCallback)
    }

    fun setQrVisible(visible: Boolean) {
        holder.cameraContainer.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setUrlListener(listener: PrireRoWebView.OnUrlRequestedListener) {
        holder.webView?.setOnUrlRequestedListener(listener)
    }

    fun activateWebView() {
        holder.webView?.setActive(true)
    }

    fun deactivateWebView() {
        holder.webView?.setActive(false)
    }


    /**
     * Flips the camera container between GONE and VISIBLE. The QR screen container is shown in
     * both cases.
     */
    internal fun toggleCameraContainer() {
        val wasHidden = holder.cameraContainer.visibility == View.GONE
        holder.cameraContainer.visibility = if (wasHidden) View.VISIBLE else View.GONE
        holder.qrContainerScreen.visibility = View.VISIBLE
    }

    /**
     * Makes the camera container visible and hides the QR screen container.
     */
    internal fun showCameraContainer() {
        holder.cameraContainer.visibility = View.VISIBLE
        holder.qrContainerScreen.visibility = View.GONE
    }

    /**
     * Shrinks a circle from max(width, height) to 0 over 600 ms. For example, a 300x500 view
     * starts at radius 500. HideAnimatorListener receives the animation events. An
     * IllegalStateException from starting the animation is logged rather than thrown.
     */
    private fun revealView(view: View?) {
        if (view == null) {
            return
        }
        val listener = HideAnimatorListener(view)
        try {
            val radius = maxOf(view.width, view.height)
            val x = (view.left + view.right) / 2
            val y = (view.top + view.bottom) / 2
            val anim = ViewAnimationUtils.createCircularReveal(view, x, y, radius.toFloat(), 0f)
            anim.duration = 600
            anim.interpolator = AccelerateDecelerateInterpolator()
            anim.addListener(listener)
            anim.start()
        } catch (e: IllegalStateException) {
            Logger.error(logger, "Unable to start animation", e)
        }

    }

    /**
     * Grows a circle from 0 to max(width, height) over 400 ms. A detached view is simply made
     * visible with no animation.
     */
    private fun hideView(view: View?) {
        if (view == null) {
            return
        }
        try {
            val cx = (view.left + view.right) / 2
            val cy = (view.top + view.bottom) / 2

            val finalRadius = maxOf(view.width, view.height)

            val listener = RumViewScopeRumViewTypeClosure5(view)

            if (view.isAttachedToWindow) {
                val anim = ViewAnimationUtils.createCircularReveal(view, cx, cy, 0f, finalRadius.toFloat())
                anim.duration = 400
                anim.interpolator = AccelerateDecelerateInterpolator()
                anim.addListener(listener)
                anim.start()
            } else {
                view.visibility = View.VISIBLE
            }

        } catch (e: IllegalStateException) {
            Logger.error(logger, "Unable to start animation", e)
        }

    }

    /**
     * Reopens the camera on a brand-new CameraPreview each time it runs, so no state carries over
     * from an earlier preview.
     */
    inner class CameraOpenTask : BaseTask() {

        private var previewSize: Size? = null

        /**
         * Animates and closes any existing preview and resets the fragment state. It then removes
         * the old preview from the container and creates a full-size replacement, which is not
         * attached until onSuccess.
         */
        override fun onPreExecute() {
            val preview = holder.cameraPreview
            if (preview != null) {
                revealView(holder.cameraPreview)
                stopCamera()
            }

            fragment.resetState()
            if (holder.cameraContainer != null) {
                val pc = holder.cameraPreview
                holder.cameraContainer.removeView(pc)
                holder.cameraPreview = CameraPreview(this@ScanView.context, null)
                holder.cameraPreview!!.setLayoutParams(
                        ViewGroup.MarginLayoutParams(
                                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                                android.view.ViewGroup.LayoutParams.MATCH_PARENT))
            }
        }

        /**
         * Opens the new preview's camera and derives the preview size from the container's
         * measured size. startPreview is posted to the view so it runs on the UI thread.
         */
        @Throws(Exception::class)
        override fun doInBackground() {
            val pc = holder.cameraPreview
            pc!!.openCamera(pc.camera)

            this.previewSize = pc
                    .optimalSize(holder.cameraContainer.measuredWidth, holder.cameraContainer.measuredHeight)

            pc.post { pc.startPreview(fragment.viewLifecycleOwner) }
        }

        /**
         * Gives up quietly if the fragment is detached. A missing preview size means the camera
         * did not open, and only a toast is shown.
         */
        override fun onSuccess() {
            if (fragment.activity == null)
                return

            if (this.previewSize == null) {
                Toast.makeText(
                        this@ScanView.context
                        , "Impossible to open the camera, please try again!"
                        , Toast.LENGTH_SHORT)
                        .show()
                return
            }

            val camera = holder.cameraPreview

            // The preview is sized exactly to the computed optimal size and kept INVISIBLE until
            // the delayed hideView runs.
            val params = RelativeLayout.LayoutParams(this
                    .previewSize!!.width, this.previewSize!!.height)
            camera!!.setLayoutParams(params)
            camera.visibility = View.INVISIBLE

            // Detached from any previous parent first, because adding a view that already has a
            // parent throws.
            if (camera.parent != null) {
                (camera.parent as ViewGroup).removeView(camera)
            }

            // Index 0 places the preview under the container's existing children, so they draw on
            // top of it.
            holder.cameraContainer.addView(camera, 0)
            // After 100 ms the progress bar is hidden and hideView runs its growing circular
            // animation on the preview.
            camera.postDelayed({
                viewHolder.progressBar?.visibility = View.GONE
                hideView(holder.cameraPreview)
            }, 100)
        }
    }

    /**
     * Looks up each view once. The layout must contain every id used here, or construction fails
     * when a missing view is assigned to a non-null property. webView and cameraPreview start null
     * and are filled by setupView and CameraOpenTask.
     */
    class Holder(v: View) : BaseNavView.NavViewHolder(v) {
        val container: ViewGroup
        var webView: PrireRoWebView? = null
        var cameraPreview: CameraPreview? = null
        val cameraContainer: ViewGroup
        val crosshairs: CrosshairView
        val qrCode: ImageView
        val qrCodeScreen: ImageView
        val qrContainer: ViewGroup
        val webviewContainer: ViewGroup
        val qrContainerScreen: ViewGroup
        val root: View
        val scanText: TextView

        init {

            container = v.findViewById(com.vattenfall.prirero.R.id.container)
            cameraContainer = v.findViewById(com.vattenfall.prirero.R.id.camera_container)
            crosshairs = v.findViewById(com.vattenfall.prirero.R.id.camera_crosshairs)
            root = v

            qrCode = v.findViewById(com.vattenfall.prirero.R.id.image_qr_code)
            qrCodeScreen = v.findViewById(com.vattenfall.prirero.R.id.image_qr_code_screen)

            qrContainer = v.findViewById(com.vattenfall.prirero.R.id.qr_container)
            qrContainerScreen = v.findViewById(com.vattenfall.prirero.R.id.qr_container_screen)
            webviewContainer = v.findViewById(com.vattenfall.prirero.R.id.scan_webview_container)
            scanText = v.findViewById(com.vattenfall.prirero.R.id.scan_text)
        }
    }
}
