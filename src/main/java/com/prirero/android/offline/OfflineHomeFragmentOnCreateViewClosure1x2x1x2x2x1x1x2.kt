package com.prirero.android.offline

import common.ExtractTimingClosure2
import common.OfflineHomeState
import common.OfflineHomeViewModel
import common.UiHelpers
import common.ValueState
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.launch

/**
 * Bound reference to the view model's refresh.
 */
internal class OfflineHomeFragmentOnCreateViewClosure1x2x1x2x2x1x1x2(boundReceiver: Any?) :
    FunctionReferenceImpl(0, boundReceiver, OfflineHomeViewModel::class.java, "refresh", "refresh()V", 0),
    () -> Any? {

    override fun invoke(): Any? {
        // The bound receiver is always the view model this reference was built with; any other
        // type fails the cast.
        val viewModel = receiver as OfflineHomeViewModel
        // Publish a copy of the current state with its first flag set, then reload in the view model scope.
        val refreshingState = OfflineHomeState.copyWith(
            (viewModel.state as ValueState<*>).current() as OfflineHomeState,
            true, null, null, 6
        )
        // The refreshing state is published before the reload starts, so the screen can show it
        // while loading runs.
        viewModel.state.setCurrent(refreshingState)
        // The reload runs in the view model's own scope, so it is tied to that view model's
        // lifetime.
        UiHelpers.scopeOf(viewModel).launch(block = ExtractTimingClosure2(viewModel))
        return Unit
    }
}
