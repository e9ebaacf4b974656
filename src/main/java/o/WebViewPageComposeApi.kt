package o

import android.content.Context
import android.view.View
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.remember
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import common.PageWebViewContent
import common.WebViewNavPlaceholder
import common.WebViewNavViewModel
import common.configure

/*
 * The names com.prirero.android.fragments.ContentLambda (the web view page's compiled Scaffold) calls, as the served
 * Compose 1.7.6 calls and the page's composables in common/WebViewNavLayout.kt.
 */

typealias AppWebView = PrireRoWebView

/** The view the page is composed in. */
typealias ContentHostView = View

/** The composition tracer: present while a trace records. */
object ColumnMeasurePolicyHolder {
    @JvmField val tracer: ColumnMeasurePolicyHolder? = this

    fun isEnabled() = isTraceInProgress()
}

/** The web view nav page's state: loading until its url is known. */
sealed class ViewState {
    object Loading : ViewState()

    class Loaded(val url: String, val headers: Map<String, String>) : ViewState()
}

/** Makes the page's web view, loading [url] with [headers]; [id] is its view id. The flag is not read. */
object Tracking {
    @JvmStatic
    fun getInstance() = this

    fun create(context: Context, url: String, headers: Map<String, String>, flag: Boolean, id: Int): AppWebView =
        PrireRoWebView(context).apply {
            this.id = id
            setActive(true)
            loadUrlWithAuth(url, headers)
        }
}

/** Material's Scaffold; no scaffold state given is a remembered one, and the colours are packed longs. */
object ScrollableMouseWheel {
    fun render(
        modifier: Modifier?, scaffoldState: ScaffoldState?, topBar: Any?, bottomBar: Any?, snackbarHost: Any?,
        floatingActionButton: Any?, floatingActionButtonPosition: Int, isFloatingActionButtonDocked: Boolean,
        drawerContent: Any?, drawerGesturesEnabled: Boolean, drawerShape: Shape?, drawerElevation: Float,
        drawerBackgroundColor: Long, drawerContentColor: Long, drawerScrimColor: Long, backgroundColor: Long,
        contentColor: Long, content: Any, composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = Scaffold(
        modifier, if (default.isDefault(1) || scaffoldState == null) rememberScaffoldState(composer) else scaffoldState,
        topBar, bottomBar, snackbarHost, floatingActionButton, floatingActionButtonPosition, isFloatingActionButtonDocked,
        drawerContent, drawerGesturesEnabled, drawerShape, drawerElevation, drawerBackgroundColor, drawerContentColor,
        drawerScrimColor, Color(backgroundColor.toULong()), contentColor, content, composer, changed, changed1, default,
    )
}

/** The page's placeholder while it loads. */
object PlaceholderContent {
    fun render(composer: Composer, changed: Int) = composeWith(composer) { WebViewNavPlaceholder(Modifier.fillMaxSize()) }
}

/** The loaded page's web view, given its navdoc scripts once. */
fun WebViewContent(
    webView: AppWebView, modifier: Modifier?, viewModel: WebViewNavViewModel, state: ViewState.Loaded,
    onReload: () -> Unit, onBack: () -> Unit, composer: Composer, changed: Int, default: Int,
) = composeWith(composer) {
    remember(webView) { webView.configure(viewModel, webView) }
    PageWebViewContent(webView, viewModel, onBack, if (default.isDefault(1) || modifier == null) Modifier.fillMaxSize() else modifier)
}
