package com.prirero.android.homefeed

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.navdoc.BlocksListNavDoc
import kotlinx.coroutines.Job
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import o.ErrorReporter
import o.Feature
import o.ServiceLocator
import o.baseUrl
import o.BlockListCollector

/**
 * State holder of the compose home feed: loads the blocks of [navDoc] page by page, keeps the
 * search query in the data source params and runs the actions the feed's buttons name.
 */
class HomeFeedViewModel(
    internal val navDoc: BlocksListNavDoc,
    private val appScriptsExecutor: AppScriptsExecutor = ServiceLocator.appScriptsExecutor,
) : ViewModel() {

    private val state = MutableStateFlow(initialFeature())
    val feature: StateFlow<Feature> = state

    private var loadJob: Job? = null
    private var nextPage: Map<String, Any>? = null

    /** Set once a page has come in, even an empty one. */
    internal val hasLoaded = AtomicBoolean(false)

    /** The feed's state now. */
    fun currentFeature(): Feature = state.value

    /** Shows [feature] in place of the feed's state. */
    fun updateFeature(feature: Feature) {
        state.value = feature
    }

    /** Loads the first page when nothing has been loaded yet. */
    fun start() {
        if (state.value.data == null && loadJob?.isActive != true) {
            load(append = false)
        }
    }

    /** Stops a running load; [start] picks it up again. */
    fun stop() {
        loadJob?.cancel()
        loadJob = null
        state.value = state.value.copy(loading = false, refreshing = false)
    }

    /** Drops the search term and loads the first page again. */
    fun clear() {
        navDoc.dataSource?.params?.remove("search")
        load(append = false, refreshing = true)
    }

    /** Loads the first page for [query]; [refreshing] shows the pull-to-refresh indicator. */
    fun search(query: String, refreshing: Boolean) {
        navDoc.dataSource?.params?.put("search", query)
        load(append = false, refreshing = refreshing)
    }

    /** Called when a block is shown: the last block of the list pages in the next page. */
    fun onBlockShown(blockId: String) {
        val page = nextPage ?: return
        if (loadJob?.isActive == true || state.value.data?.lastOrNull()?.id != blockId) {
            return
        }
        navDoc.dataSource?.params?.putAll(page)
        load(append = true)
    }

    /** Runs the app script of a feed button; [name] and [trackingName] name the button. */
    fun handleAction(name: String, trackingName: String, action: AppScriptInfo) {
        appScriptsExecutor.executeAppScript(action) { ErrorReporter.report(it) }
    }

    private fun load(append: Boolean, refreshing: Boolean = false) {
        val loader = navDoc.sourceLoader ?: return
        if (!append) {
            navDoc.dataSource?.params?.remove("page")
        }
        loadJob?.cancel()
        state.value = state.value.copy(loading = !refreshing, refreshing = refreshing)
        loadJob = viewModelScope.launch {
            loader.load<List<BlockInfo<*, *>>>()
                .catch { e ->
                    ErrorReporter.report(e)
                    state.value = state.value.copy(loading = false, refreshing = false)
                }
                .collect(BlockListCollector(this@HomeFeedViewModel, append))
        }
    }

    /** The params of the page after the last one loaded; null when there is none. */
    internal fun setNextPage(page: Map<String, Any>?) {
        nextPage = page
    }

    private fun initialFeature(): Feature {
        val feature = Feature(shouldShowUserInitials = false)
        // The last compose-post action of the nav doc wins, as in the list version of the feed.
        val composePost = navDoc.navigationBarActions?.lastOrNull { it.path == "actions/compose-post" }
        return feature.copy(
            parallaxHeader = navDoc.parallaxHeader?.imageUrl?.takeIf { it.isNotEmpty() },
            avatarUrl = userId()?.let { "$it-photo/photo" },
            userId = userId(),
            composePostAction = composePost
        )
    }

    private fun userId(): String? = try {
        ServiceLocator.repository.event.pid
    } catch (e: UninitializedPropertyAccessException) {
        null
    }

    companion object {
        /** Url of [path] on the backend; absolute urls are kept as they are. */
        @JvmStatic
        fun resolveUrl(path: String): String =
            if (path.startsWith("http://") || path.startsWith("https://")) path else baseUrl().trimEnd('/') + "/" + path.trimStart('/')

        /** Factory for the fragment's model; the nav doc comes from the fragment. */
        @JvmStatic
        fun factory(fragment: Fragment, arguments: Bundle?): ViewModelProvider.Factory =
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    HomeFeedViewModel((fragment as NavFrg<*>).navDoc as BlocksListNavDoc) as T
            }
    }
}
