/*
 * Holds a helper class that passes session arguments to a wrapped object and keeps the newest
 * session in an atomic reference. Its companion holds a composable that hosts a shared
 * NavDocWebView. The composable detaches the view from any old parent and loads content only when
 * the view has no URL. It then wires navigation-document scripts and URL callbacks, runs at most
 * one pending navigator command per update, and ties resume, pause and destroy to the lifecycle
 * owner. It also registers itself for restart, so recomposition calls it again with the same
 * arguments.
 */
package o

import android.content.Context
import android.net.Uri
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import com.prirero.android.models.navdoc.WebViewNavDoc
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.Intrinsics

class ByteArrayExtKt(
    @JvmField val RemoteActionCompatParcelizer: `ComposableLambdaImpl$invoke$10`,
) {
    /**
     * Overwritten on every IconCompatParcelizer call, so it only ever holds the most recent
     * session; earlier ones are simply replaced here.
     */
    @JvmField
    val AudioAttributesCompatParcelizer_4 = AtomicReference<toJsonElement.IconCompatParcelizer?>(null)

    fun IconCompatParcelizer(
        content: `ComposableLambdaImpl$invoke$1`,
        options: `SdkStubsFallbackFrameClock$withFrameNanos$2`,
        onEdit: (List<`Recomposer$writeObserverOf$1`>) -> Unit,
        onAction: (`Recomposer$runRecomposeAndApplyChanges$2$2`) -> Unit
    ): toJsonElement.IconCompatParcelizer {
        // The arguments go to the wrapped object first. Only after that call returns is the
        // session built and published to the atomic reference.
        RemoteActionCompatParcelizer.RemoteActionCompatParcelizer(content, options, onEdit, onAction)
        return toJsonElement.IconCompatParcelizer(this, RemoteActionCompatParcelizer).also { session ->
            AudioAttributesCompatParcelizer_4.set(session)
        }
    }

    companion object {
        @JvmStatic
        fun WebViewComposable(
            webView: NavDocWebView,
            modifier: androidx.compose.ui.Modifier?,
            navigator: WebViewNavigator,
            content: WebPageContent.Data,
            onUrlRequest: (Uri) -> Unit,
            onPageMessage: (String?) -> Unit,
            composer: `BoxScopeInstance$matchParentSize$$inlined$debugInspectorInfo$1`,
            changed: Int,
            defaults: Int,
        ) {
            // The matching endRestartGroup call near the end closes this group, so both calls must
            // stay paired on every path through the function.
            val restartComposer = composer.startRestartGroup(-168632750)
            // Bit 2 of the defaults mask: no modifier was passed, use the default one.
            val actualModifier = if ((defaults and 2) != 0) {
                `AndroidCursorHandle_androidKt$DefaultCursorHandle$1`.AudioAttributesImplBaseParcelizer
            } else {
                modifier
            }
            // The trace call only runs when a tracer is installed and reports itself active;
            // otherwise nothing extra happens.
            val tracer = `ColumnKt$DefaultColumnMeasurePolicy$1`.IconCompatParcelizer
            if (tracer != null && tracer.AudioAttributesCompatParcelizer()) {
                Intrinsics.checkNotNullParameter(
                    "com.prirero.android.compose.PrireRoWebViewComposable (PrireRoWebViewComposable.kt:18)",
                    ""
                )
            }
            val viewModifier = `SuspendAnimationKt$animate$9`.read(actualModifier)
            // The first lambda builds the view, and the third runs on each update with that view.
            `SnapshotStateObserver$applyObserver$1$2`.read(
                { _: Context ->
                    // The same web view instance may still be attached to a previous parent.
                    val parent = webView.parent
                    if (parent is ViewGroup) {
                        parent.removeView(webView)
                    }
                    // Only a null or empty URL triggers a load, so a reused web view keeps its
                    // current page instead of reloading content.url.
                    if (webView.url.isNullOrEmpty()) {
                        webView.loadContent(content.url, content.headers)
                    }
                    webView.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    // Mirrors the ON_RESUME handling below, so a freshly attached view starts out
                    // active and resumed.
                    webView.setActive(true)
                    webView.onResume()
                    val navDoc: WebViewNavDoc = content.navDoc
                    // Scripts from the navigation document are set on every factory call,
                    // replacing any left over from earlier content.
                    webView.setOnLoadJs(navDoc.onLoadJs)
                    webView.setWillAppearJs(navDoc.willAppearJs)
                    webView.setDidAppearJs(navDoc.didAppearJs)
                    webView.settings.javaScriptEnabled = true
                    if (webView.needsRefresh()) {
                        webView.refresh()
                    }
                    // Messages go straight to onPageMessage, while URL requests go to the
                    // navigator, whose boolean result is returned to the web view.
                    webView.setOnUrlRequestedListener(object : NavDocWebView.UrlRequestListener {
                        override fun onMessage(message: String?) {
                            onPageMessage.invoke(message)
                        }

                        override fun onUrlRequested(uri: Uri): Boolean =
                            navigator.handleUrlRequest(uri, onUrlRequest)
                    })
                    webView
                },
                viewModifier,
                { view: NavDocWebView ->
                    // Only the oldest pending command is run per update.
                    val command = ((navigator.commands as `SizeKt$createFillWidthModifier$1`<*>).write() as List<*>)
                        .firstOrNull() as WebViewCommand?
                    if (command != null) {
                        // Each handled command is reported by id to the navigator, and None is
                        // ignored without a report. For example, with [Reload(1), LoadUrl(2)] this
                        // update reloads and reports id 1, and LoadUrl waits for a later update.
                        when (command) {
                            is WebViewCommand.Reload -> {
                                view.reload()
                                navigator.onCommandHandled(command.id)
                            }
                            is WebViewCommand.EvaluateJs -> {
                                view.evaluateJs(command.script)
                                navigator.onCommandHandled(command.id)
                            }
                            is WebViewCommand.LoadUrl -> {
                                view.loadUrl(command.url)
                                navigator.onCommandHandled(command.id)
                            }
                            WebViewCommand.None.INSTANCE -> Unit
                        }
                    }
                },
                restartComposer,
                0,
                0
            )
            // Reads the current lifecycle owner from the composition so the effect below can
            // observe its lifecycle.
            val lifecycleOwner = restartComposer.IconCompatParcelizer(
                `SnackbarKt$OneRowSnackbar$2$measure$4`.AudioAttributesCompatParcelizer() as `IntrinsicMeasureBlocks$HorizontalMaxHeight$1$1`
            ) as `SaversKt$LocaleSaver$1`
            // The effect adds the observer and returns an object whose write() removes it again,
            // so the observer lives only as long as the effect.
            `IntrinsicMeasureBlocks$VerticalMaxHeight$1$1`.read(
                lifecycleOwner,
                { _: setListAdapter.read ->
                    val observer = `SaversKt$OffsetSaver$1` { _, event ->
                        when (event) {
                            Lifecycle.Event.ON_RESUME -> {
                                webView.setActive(true)
                                webView.onResume()
                            }
                            // Pausing marks the view inactive and calls onPause, undoing what
                            // ON_RESUME set up.
                            Lifecycle.Event.ON_PAUSE -> {
                                webView.setActive(false)
                                webView.onPause()
                            }
                            // The will-disappear script runs before the did-disappear one, and
                            // each runs only if present. Both run before listeners are cleared and
                            // the view is destroyed.
                            Lifecycle.Event.ON_DESTROY -> {
                                val willDisappearJs = content.navDoc.willDisappearJs
                                if (willDisappearJs != null) {
                                    webView.evaluateJs(willDisappearJs)
                                }
                                val didDisappearJs = content.navDoc.didDisappearJs
                                if (didDisappearJs != null) {
                                    webView.evaluateJs(didDisappearJs)
                                }
                                webView.setProgressListener(null)
                                webView.setOnUrlRequestedListener(null)
                                webView.removeAllViews()
                                webView.destroy()
                            }
                            else -> Unit
                        }
                    }
                    lifecycleOwner.getLifecycle().write(observer as `SaversKt$LocaleListSaver$2`)
                    object : `IntrinsicMeasureBlocks$HorizontalMinHeight$1$1` {
                        override fun write() {
                            lifecycleOwner.getLifecycle()
                                .AudioAttributesCompatParcelizer(observer as `SaversKt$LocaleListSaver$2`)
                        }
                    }
                },
                restartComposer,
                8
            )
            // Lets the runtime re-run this function with the same arguments on recomposition.
            val scope = restartComposer.endRestartGroup()
            if (scope != null) {
                // changed or 1 sets the lowest bit of the changed mask, so changed = 4 becomes 5;
                // defaults is passed through as is.
                scope.write { nextComposer: Any?, _: Any? ->
                    WebViewComposable(
                        webView,
                        actualModifier,
                        navigator,
                        content,
                        onUrlRequest,
                        onPageMessage,
                        nextComposer as `BoxScopeInstance$matchParentSize$$inlined$debugInspectorInfo$1`,
                        changed or 1,
                        defaults
                    )
                }
            }
        }
    }
}
