package common

import android.view.View
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.viewinterop.AndroidView
import android.net.Uri
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.utils.RenderValues
import com.vattenfall.prirero.R
import o.Localizer
import o.PrireRoWebView
import o.TemplateRenderer

/**
 * The web view nav page: a title bar with back and, while offered, the video breakout button,
 * over the PrireRoWebView of the page. prirero:// links run as functions in the fragment that
 * hosts [composeView]; back goes back in the page history first.
 */
@Composable
fun WebViewNavLayout(viewModel: WebViewNavViewModel, composeView: View, onBack: () -> Unit) {
    val page by viewModel.page
    Scaffold(
        topBar = { WebViewNavTopBar(viewModel, onBack) }
    ) { padding ->
        val current = page
        if (current == null) {
            WebViewNavPlaceholder(Modifier.fillMaxSize().padding(padding))
        } else {
            PageWebView(viewModel, current, composeView, onBack, Modifier.fillMaxSize().padding(padding))
        }
    }
}

/** The page's title bar: back and, while offered, the video breakout button. */
@Composable
internal fun WebViewNavTopBar(viewModel: WebViewNavViewModel, onBack: () -> Unit) {
    val themeHelper = ThemeHelper.getInstance()
    val barColor = Color(themeHelper.navigationBarColor())
    val barTextColor = Color(themeHelper.navigationBarTitleColor())
    val title = remember(viewModel) {
        Localizer.translateDefault(TemplateRenderer.render(viewModel.navDoc?.title, RenderValues()))
    }
    val videoMenuVisible by viewModel.videoMenuVisible
    TopAppBar(
        title = { Text(title, color = barTextColor) },
        navigationIcon = {
            IconButton(onClick = onBack) {
                Icon(
                    painter = painterResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material),
                    contentDescription = null,
                    tint = barTextColor
                )
            }
        },
        actions = {
            if (videoMenuVisible) {
                IconButton(onClick = viewModel::openVideo) {
                    Icon(
                        painter = painterResource(R.drawable.ic_webcam_white),
                        contentDescription = null,
                        tint = barTextColor
                    )
                }
            }
        },
        backgroundColor = barColor
    )
}

/** Shown while the page has no url yet. */
@Composable
internal fun WebViewNavPlaceholder(modifier: Modifier) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}

@Composable
private fun PageWebView(
    viewModel: WebViewNavViewModel,
    page: WebViewNavViewModel.Page,
    composeView: View,
    onBack: () -> Unit,
    modifier: Modifier
) {
    val webView = remember(page) {
        PrireRoWebView(composeView.context).apply {
            configure(viewModel, composeView)
            setActive(true)
            loadUrlWithAuth(page.url, page.headers)
        }
    }
    PageWebViewContent(webView, viewModel, onBack, modifier)
}

/** Gives the page's web view its navdoc scripts; prirero:// links run as functions in the fragment hosting [hostView]. */
internal fun PrireRoWebView.configure(viewModel: WebViewNavViewModel, hostView: View) {
    val navDoc = viewModel.navDoc
    setOnLoadJs(navDoc?.onLoadJs)
    setWillAppearJs(navDoc?.willAppearJs)
    setDidAppearJs(navDoc?.didAppearJs)
    setOnUrlRequestedListener(object : PrireRoWebView.OnUrlRequestedListener {
        override fun onActionUrl(url: String) {
            ActionManager.handleActions(listOf(url), hostView)
        }

        override fun onUrlRequested(uri: Uri): Boolean = viewModel.onUrlRequested(uri)
    })
}

/** The page's web view; back goes back in its history first, and the view model's events run on it. */
@Composable
internal fun PageWebViewContent(webView: PrireRoWebView, viewModel: WebViewNavViewModel, onBack: () -> Unit, modifier: Modifier) {
    BackHandler {
        if (webView.canGoBack()) webView.goBack() else onBack()
    }
    AndroidView(
        factory = { webView.also(viewModel::attach) },
        modifier = modifier,
        onRelease = { view ->
            viewModel.detach(view)
            view.setOnUrlRequestedListener(null)
            view.destroy()
        },
        update = { view ->
            // Only the oldest pending event is run per update; OpenVideo is left to the fragment.
            when (val event = viewModel.events.value.firstOrNull()) {
                is WebViewEvent.ExecuteJavascript -> {
                    view.evaluateScript(event.script)
                    viewModel.consumeEvent(event.id)
                }
                is WebViewEvent.LoadUrl -> {
                    view.loadUrlWithAuth(event.url, null)
                    viewModel.consumeEvent(event.id)
                }
                WebViewEvent.Reload -> {
                    view.reload()
                    viewModel.consumeEvent(event.id)
                }
                else -> Unit
            }
        }
    )
}
