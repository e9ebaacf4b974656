/*
 * Hosts a Compose-rendered web page screen whose loading, web view control and event list live in
 * a fragment-scoped view model, and relays lifecycle, keyboard, notification and reload signals
 * into it. Notifications reach it two ways: a local broadcast, listened to only between onResume
 * and onPause, and the app reload receiver. Both are routed to breakout registration handling,
 * JavaScript delivery through the nav doc's template, or a web view reload. The window's soft
 * input mode is saved and switched to adjust-resize when the view is created, then restored when
 * the view is destroyed. Video events from the view model open a call activity.
 */
package com.prirero.android.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.fasterxml.jackson.core.JsonProcessingException
import com.prirero.android.appreload.BaseAppReloadReceiver
import com.prirero.android.di.PictureInPictureActivities
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.android.utils.ObjectMapperFactory
import common.AppTheme
import common.DefaultAppReloadReceiver
import common.VideoCallActivity
import common.WebViewEvent
import common.WebViewNavLayout
import common.WebViewNavViewModel
import o.Logger.logError
import o.PrireRoRepository
import o.ServiceLocator
import o.SignalSocketManager
import o.TemplateRenderer
import o.UrlLoader
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import java.util.HashMap

/**
 * Dependencies default to ServiceLocator values, so the fragment can be created with no arguments,
 * though other instances can be supplied.
 */
class WebViewNavFragment(
    val repository: PrireRoRepository = ServiceLocator.repository,
    val webSocketManager: SignalSocketManager = ServiceLocator.webSocketManager,
    val localBroadcaster: LocalBroadcastManager = ServiceLocator.appConfig
) : NavFrg<WebViewNavDoc>(), UrlLoader {

    override fun getViewName(): String = "frontstage-page"

    /**
     * The factory receives this fragment and its arguments bundle, so the view model is scoped to
     * this fragment and built from the same arguments.
     */
    internal val viewModel: WebViewNavViewModel by viewModels {
        WebViewNavViewModel.Factory(this, arguments)
    }

    /**
     * Mode found before this screen changed it, or 0 when the activity, window or attributes were
     * missing at save time.
     */
    private var currentSoftInputMode = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        return ComposeView(requireContext()).apply {
            // Disposing with the view tree lifecycle ties the composition to the fragment's view,
            // not to the fragment itself.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Only the oldest pending event is looked at here
                viewModel.events.value.firstOrNull()?.let { event ->
                    when (event) {
                        is WebViewEvent.OpenVideo -> {
                            // Only OpenVideo is consumed here; the other event kinds are left in
                            // the list for the layout or view model.
                            openVideoActivity()
                            viewModel.consumeEvent(event.id)
                        }
                        is WebViewEvent.ExecuteJavascript -> Unit
                        WebViewEvent.Reload -> Unit
                        else -> Unit
                    }
                }
                AppTheme {
                    WebViewNavLayout(
                        viewModel = viewModel,
                        composeView = this@apply,
                        onBack = { findNavController().navigateUp() }
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Rolled back in onDestroyView()
        saveCurrentSoftKeyboardInputMode()
        // Saving must come first, otherwise adjust-resize would be recorded as the mode to
        // restore.
        setSoftKeyboardInputMode()
    }

    override fun onResume() {
        super.onResume()
        // Registration here is paired with unregistration in onPause, so broadcasts are handled
        // only while the screen is resumed.
        localBroadcaster.registerReceiver(
            webViewBroadCastReceiver,
            IntentFilter(NOTIFY_WEB_VIEW_BROADCAST)
        )
        // Both run on every resume, including a return from the background.
        viewModel.launchDocumentLoading()
        viewModel.registerVideoScheduleRequest()
    }

    override fun onPause() {
        super.onPause()
        localBroadcaster.unregisterReceiver(webViewBroadCastReceiver)
    }

    override fun onStop() {
        super.onStop()
        // Skip stopping while the activity is only being recreated
        activity?.let { activity ->
            if (!activity.isChangingConfigurations) {
                viewModel.stopWebView()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Unlike onStop, this runs even during a configuration change, because the view itself is
        // going away.
        viewModel.stopWebView()
        viewModel.unregisterVideoScheduleRequest()
        // Puts back the mode captured in onViewCreated.
        requireActivity().let { restoreSoftInputMode(it) }
    }

    private fun saveCurrentSoftKeyboardInputMode() {
        // Any null step in activity, window or attributes falls back to 0.
        currentSoftInputMode = activity?.let { activity ->
            activity.window?.let { window ->
                return@let window.attributes?.let { attributes ->
                    attributes.softInputMode
                } ?: 0
            }
        } ?: 0
    }

    private fun setSoftKeyboardInputMode() {
        activity?.let { activity ->
            activity.window?.let { window ->
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            }
        }
    }

    private fun restoreSoftInputMode(activity: FragmentActivity) {
        val window = activity.window
        window.setSoftInputMode(currentSoftInputMode)
    }

    private val webViewBroadCastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            intent.extras?.let { data ->
                @Suppress("UNCHECKED_CAST")
                (data.getSerializable(DATA_WEB_VIEW_BROADCAST) as HashMap<String, Any>?)?.let {
                    runOnNotificationJs(it)
                }
            }
        }
    }

    override fun getAppReloadReceiver(): BaseAppReloadReceiver =
        object : DefaultAppReloadReceiver() {
            override fun onDocumentChanged(changedDoc: HashMap<String, Any>) {
                this@WebViewNavFragment.onReloadTriggered()
            }

            override fun onNotify() {
                this@WebViewNavFragment.onReloadTriggered()
            }

            override fun onNotificationData(notificationType: String, notificationData: HashMap<String, Any>) {
                this@WebViewNavFragment.onNotificationData(notificationType, notificationData)
            }
        }

    private fun onNotificationData(notificationType: String, notificationData: HashMap<String, Any>) {
        // For example, type "session_registration:breakout" with status "registered" shows the
        // menu, and any other string status hides it. A missing or non-string status does nothing
        // and leaves the breakout id unchanged. The type "webview:notify" forwards the data to
        // JavaScript, and every other type reloads.
        if (notificationType == NOTIFY_REGISTRATION) {
            (notificationData[REGISTRATION_STATUS_KEY] as? String)?.let { registrationStatus ->
                viewModel.videoBreakoutId = notificationData["video_breakout_id"] as? String
                if (REGISTERED_KEY == registrationStatus) {
                    showVideoBreakoutMenu(true)
                } else {
                    showVideoBreakoutMenu(false)
                }
            }
        } else if (notificationType == NOTIFY_WEB_VIEW_BROADCAST) {
            runOnNotificationJs(notificationData)
        } else {
            onReloadTriggered()
        }
    }

    override fun onReloadTriggered() {
        viewModel.reloadWebView()
    }

    /**
     * The map is serialized to JSON and put into the nav doc template under the name "data", and
     * the result runs in the web view. For example, {"a":1} is substituted as the text {"a":1}. A
     * null or empty template skips execution. A serialization failure is logged and the
     * notification is dropped.
     */
    fun runOnNotificationJs(data: Map<String, Any>) {
        try {
            val objectMapper = ObjectMapperFactory.getMapper()
            val json = objectMapper.writeValueAsString(data)
            val onNotificationJsTemplate = navDoc.onNotificationJsTemplate
            if (!TextUtils.isEmpty(onNotificationJsTemplate)) {
                val js = TemplateRenderer.render(
                    (onNotificationJsTemplate as String),
                    "data",
                    json
                )
                viewModel.executeJavascript(js)
            }
        } catch (e: JsonProcessingException) {
            logError(e, "Unable to deliver notification to webview: $data")
        }
    }

    private fun shouldCache(): Boolean {
        return !navDoc.isNoCache
    }

    private fun showVideoBreakoutMenu(visible: Boolean) {
        viewModel.showVideoBreakoutMenu(visible)
    }

    internal fun openVideoActivity() {
        val videoBreakoutId = viewModel.videoBreakoutId
            ?: (viewModel.navDoc!! as WebViewNavDoc).videoBreakoutId
        // With no id from either source, no activity starts.
        if (videoBreakoutId != null) {
            // Video call activities known to the picture-in-picture manager are finished before
            // the new call opens.
            ServiceLocator.pictureInPictureManager.finishActivities(PictureInPictureActivities.VideoCall)
            startActivity(VideoCallActivity.create(requireContext(), videoBreakoutId, ""))
        }
    }

    override fun loadUrlOnTarget(url: String) {
        // URL loads requested through UrlLoader are handed to the view model's web view.
        viewModel.loadUrlOnWebView(url)
    }

    companion object {
        private val TAG = "WebViewNavFragment"

        private const val REGISTERED_KEY = "registered"

        private const val REGISTRATION_STATUS_KEY = "registrationStatus"

        private const val NOTIFY_REGISTRATION = "session_registration:breakout"

        /**
         * Public, so senders can use it both as the broadcast action and as a notification type.
         */
        const val NOTIFY_WEB_VIEW_BROADCAST = "webview:notify"

        /**
         * Extras key under which broadcasters place the serializable data map.
         */
        const val DATA_WEB_VIEW_BROADCAST = "webview:data"
    }
}
