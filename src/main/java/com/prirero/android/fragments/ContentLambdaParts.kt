package com.prirero.android.fragments

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.navigation.fragment.findNavController
import common.WebViewNavTopBar
import common.WebViewNavViewModel
import o.AnimateHelper
import o.Composer
import o.DefaultCursorHandleHolder
import o.ViewState

/* The fragment's pieces [ContentLambda] composes the web view page with. */

/** The page's title bar. */
internal class ContentSlotLambda(private val fragment: WebViewNavFragment) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        o.composeWith(composer) { WebViewNavTopBar(fragment.viewModel, OnBackLambda(fragment)) }
    }
}

/** Reloads the page. */
internal class OnReloadLambda(private val fragment: WebViewNavFragment) : () -> Unit {
    override fun invoke() = fragment.viewModel.reloadWebView()
}

/** Leaves the page. */
internal class OnBackLambda(private val fragment: WebViewNavFragment) : () -> Unit {
    override fun invoke() {
        fragment.findNavController().navigateUp()
    }
}

/** The page's state: loaded once its url is known. */
internal val WebViewNavViewModel.stateHolder: State<ViewState>
    get() = object : State<ViewState> {
        override val value: ViewState
            get() = page.value?.let { ViewState.Loaded(it.url, it.headers) } ?: ViewState.Loading
    }

internal fun State<*>.current(): Any? = value

internal val DefaultCursorHandleHolder.INSTANCE: DefaultCursorHandleHolder get() = this

/** The page fills its screen. */
internal fun AnimateHelper.decorate(holder: DefaultCursorHandleHolder): Modifier = holder.Companion.fillMaxSize()
