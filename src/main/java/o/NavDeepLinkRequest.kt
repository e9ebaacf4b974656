/*
 * Holds a deep link request built from an Intent's data, action and type, and, in its companion,
 * Compose screens that lay out a list of PageItem pages. Pager shows a single item directly, or
 * for two or more items a scrollable tab row above a HorizontalPager, with both driven by one
 * PagerState. ComposableForTab picks the content for each page kind, and Translations hosts a
 * reused web view. One remembered PlayerController is handed to every page, and an empty item list
 * draws nothing at all.
 */
package o

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSavedStateRegistryOwner
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.zIndex
import androidx.core.os.bundleOf
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.helpers.ContrastModeHelper

/**
 * The Uri, action and mime type of a deep link request.
 */
class NavDeepLinkRequest {

    /**
     * The Uri of the requested deep link.
     */
    @JvmField
    val uri: Uri?

    /**
     * The action of the requested deep link.
     */
    @JvmField
    val action: String?

    /**
     * The mime type of the requested deep link.
     */
    @JvmField
    val mimeType: String?

    private constructor(uri: Uri?, action: String?, mimeType: String?) {
        // Each value is stored as given, with no checks, and any of the three may be null.
        this.uri = uri
        this.action = action
        this.mimeType = mimeType
    }

    /**
     * Builds the request from the data, action and type of the given intent.
     */
    constructor(intent: Intent) : this(intent.data, intent.action, intent.type)

    /**
     * Only non-null parts are appended, so a request with a uri and mime type "text/plain" but no
     * action prints "NavDeepLinkRequest{ uri=... mimetype=text/plain }", and one with all three
     * null prints "NavDeepLinkRequest{ }".
     */
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("NavDeepLinkRequest").append("{")
        if (uri != null) {
            sb.append(" uri=").append(uri.toString())
        }
        if (action != null) {
            sb.append(" action=").append(action)
        }
        if (mimeType != null) {
            sb.append(" mimetype=").append(mimeType)
        }
        sb.append(" }")
        return sb.toString()
    }

    /**
     * The composables are marked JvmStatic so Java callers can reach them as static methods on
     * NavDeepLinkRequest.
     */
    companion object {
        @OptIn(ExperimentalPagerApi::class)
        @JvmStatic
        @Composable
        fun Pager(
            modifier: Modifier = Modifier.fillMaxSize(),
            resource: ResourceRequest,
            pagerState: PagerState = rememberPagerState(),
            items: List<PageItem>,
            onUri: (Uri) -> Unit,
            onTitle: (String) -> Unit,
            onBody: (String) -> Unit,
            onFooter: ((String) -> Unit)?,
            enabled: Boolean,
            webView: WebViewRef?,
            selected: Boolean,
            streamState: LiveStream.State?,
        ) {
            val context = LocalContext.current
            // The player is created once for this call site and then shared by every page, so all
            // video pages drive the same controller.
            val player = remember { PlayerController(context) }
            // In the multi-page branch this one scroll state is given to every page, while the
            // single-page branch creates its own fresh state instead.
            val listState = rememberListScrollState()
            val colors = LocalAppColors.current
            val localizer = LocalLocalizer.current
            val scope = rememberCoroutineScope()
            // Dark mode changes the tab indicator fill and is also passed to each tab's text
            // content.
            val isDark = LocalContrastMode.current.appearance == ContrastModeHelper.Appearance.Dark

            // Sizes 1 and 2 or more are handled, and an empty list matches neither branch, so
            // nothing is composed.
            if (items.size == 1) {
                // A single page is shown without tabs
                Box(modifier = modifier) {
                    ComposableForTab(
                        resource, null, items.first(), 0, onUri, onTitle, onBody, onFooter, player, webView,
                        enabled, rememberListScrollState(), streamState
                    )
                }
            } else if (items.size >= 2) {
                Column(modifier = modifier) {
                    // The selected tab follows pagerState.currentPage, so swiping the pager also
                    // moves the tab highlight. The indicator is placed through
                    // AnimateChangeClosure2 with an identity page-to-tab mapping and drawn behind
                    // the tab text at zIndex -1. Its colour is a fixed grey in dark mode,
                    // otherwise the accent at 0.4 alpha, and both are further faded by
                    // alpha(0.2f).
                    ScrollableTabRow(
                        selectedTabIndex = pagerState.currentPage,
                        modifier = Modifier.shadow(elevation = 8.dp),
                        backgroundColor = colors.backgrounds[0].color,
                        edgePadding = 0.dp,
                        indicator = { tabPositions ->
                            Box(
                                Modifier.layout(AnimateChangeClosure2(tabPositions, { page: Int -> page }, pagerState))
                                    .fillMaxSize()
                                    .padding(horizontal = 8.dp, vertical = 10.dp)
                                    .alpha(0.2f)
                                    .zIndex(-1f)
                                    .background(
                                        if (isDark) Color(0xFF3F4041) else colors.accent.copy(alpha = 0.4f),
                                        RoundedCornerShape(16.dp)
                                    )
                            )
                        },
                        divider = {},
                        tabs = {
                            items.forEachIndexed { index, tab ->
                                val isSelected = pagerState.currentPage == index
                                // The click handler is built from the coroutine scope, the shared
                                // pager state and this tab's index. The text and icon content are
                                // lambda objects invoked directly with the current composer.
                                Tab(
                                    selected = isSelected,
                                    onClick = SwipeRemoveLauncher(scope, pagerState, index),
                                    modifier = Modifier.padding(8.dp),
                                    text = {
                                        PagerContentLambda(localizer, tab, isDark, isSelected, colors)
                                            .invoke(currentComposer, 0)
                                    },
                                    icon = { PagerDragLambda(tab, colors).invoke(currentComposer, 0) },
                                    selectedContentColor = colors.accent,
                                    unselectedContentColor = colors.texts[1].color,
                                )
                            }
                        }
                    )
                    // The pager reuses the caller's modifier, which is also on the Column, and
                    // drops to zIndex -1 when not selected. Its page count equals items.size, so
                    // items[page] is always in range.
                    HorizontalPager(
                        count = items.size,
                        modifier = modifier.zIndex(if (selected) 0f else -1f),
                        state = pagerState,
                        verticalAlignment = Alignment.Top,
                    ) { page ->
                        ComposableForTab(
                            resource, pagerState, items[page], page, onUri, onTitle, onBody, onFooter, player,
                            webView, enabled, listState, streamState
                        )
                    }
                }
            }
        }

        /**
         * A null pagerState marks the single-page case, which the video branch treats as always
         * current.
         */
        @JvmStatic
        @Composable
        fun ComposableForTab(
            resource: ResourceRequest,
            pagerState: PagerState?,
            item: PageItem,
            index: Int,
            onUri: (Uri) -> Unit,
            onTitle: (String) -> Unit,
            onBody: (String) -> Unit,
            onFooter: ((String) -> Unit)?,
            player: PlayerController,
            webView: WebViewRef?,
            enabled: Boolean,
            listState: ListScrollState,
            streamState: LiveStream.State?,
        ) {
            when (item) {
                is PageItem.Questions -> {
                    val data = item.questions
                    QuestionsTab(
                        questions = data.questions,
                        filter = data.filter,
                        tags = data.tags,
                        title = data.title,
                        subtitle = data.subtitle,
                        onBody = onBody,
                        onFooter = onFooter,
                        selectedQuestion = data.selectedQuestion,
                        enabled = enabled,
                        canAsk = data.canAsk,
                        listState = listState,
                        resource = resource,
                    )
                }
                is PageItem.Video -> {
                    // The view model comes from the surrounding ViewModelStoreOwner, so
                    // recompositions get the same instance. Its factory is given the saved-state
                    // registry owner and an empty bundle.
                    val videoViewModel: VideoViewModel = viewModel(
                        factory = VideoViewModel.Factory(LocalSavedStateRegistryOwner.current, bundleOf())
                    )
                    // The video only plays while its page is the current one
                    val isCurrentPage = remember(pagerState, index) {
                        { pagerState == null || pagerState.currentPage == index }
                    }
                    // With pagerState null the check is always true. Otherwise it holds only when
                    // currentPage equals index, so for index 2 while page 0 is shown, an empty box
                    // is drawn and VideoTab leaves the composition.
                    if (derivedStateOf(isCurrentPage).value) {
                        val videoModifier = Modifier.padding(top = 12.dp)
                        val uiState = videoViewModel.uiState
                        // Each wrapper is remembered against its callback, so a new lambda is made
                        // only when the callback itself changes.
                        val onUriSelected = remember(onUri) { { uri: Uri -> onUri(uri) } }
                        val onTitleSelected = remember(onTitle) { { text: String -> onTitle(text) } }
                        VideoTab(player, videoModifier, videoViewModel, uiState, onUriSelected, onTitleSelected)
                    } else {
                        // The empty box fills the page, so the pager keeps the page's full size
                        // while the video is not composed.
                        Box(Modifier.fillMaxSize())
                    }
                }
                is PageItem.Link -> LinkTab(Modifier.padding(top = 8.dp), item.link, enabled, onBody)
                is PageItem.Details -> DetailsTab(
                    details = item.details,
                    attachments = resource.attachments,
                    streamState = streamState,
                )
                is PageItem.Web -> Translations(webView, item.translation)
            }
        }

        /**
         * Shows a bold localized header above the shared web view. It renders nothing when no web
         * view is given.
         */
        @JvmStatic
        @Composable
        fun Translations(webView: WebViewRef?, translation: TranslationData) {
            if (webView == null) {
                return
            }
            val colors = LocalAppColors.current
            // The header text is looked up from the localizer by key rather than hard-coded.
            val header = LocalLocalizer.current.translate("live-stream.translations_tab.header")
            Column {
                Text(
                    text = header,
                    modifier = Modifier.fillMaxWidth(),
                    color = colors.texts[0].color,
                    fontWeight = FontWeight.Bold,
                )
                // The factory runs when the AndroidView first enters composition and returns the
                // same web view object, not a new view, and update runs on later recompositions.
                AndroidView(
                    factory = { context: Context ->
                        // The web view is reused, so detach it from its previous parent first
                        (webView.parent as? ViewGroup)?.removeView(webView)
                        webView.layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                        if (!webView.isLoaded) {
                            // Loading happens only if the view is not already loaded, so a page
                            // revisit keeps the current content. A null url is passed on as an
                            // empty string.
                            webView.loadUrl(translation.url ?: "")
                        }
                        webView
                    },
                    update = remember(translation) {
                        { view: WebViewRef ->
                            if (!view.isLoaded) {
                                // The update lambda is remembered against translation, so a new
                                // TranslationData gives a new lambda. It still loads only when the
                                // view reports it is not loaded.
                                view.loadUrl(translation.url ?: "")
                            }
                        }
                    }
                )
            }
        }
    }
}
