/*
 * Builds the menu content on each composition: it reads the pending menu state, acts on at most
 * one queued event, and removes that event from the view model. It then wraps the next content
 * lambda in a dismiss effect that closes the menu. The snackbar coroutine and that lambda share
 * one remembered coroutine scope, and the same scroll and action state are passed down too.
 */
package com.prirero.android.spotmanmenu

import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarDuration
import coil.memory.MemoryCache
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import o.ActionStateHolder
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import o.CoroutineScopeFactory
import o.CoroutineScopeHolder
import o.DismissComposables
import o.DismissDefaults
import o.MenuComposables
import o.MenuState
import o.MenuViewModel
import o.NavigationEvent
import o.ReloadEvent
import o.ScrollStateReader

/**
 * The Compose content for [SpotManMenuComposeFragment]: handles the first pending menu event
 * and shows the menu body inside a dismissible container.
 */
internal class SpotManMenuComposeFragmentOnCreateViewClosure1x1x1x2x2(
    private val fragment: SpotManMenuComposeFragment,
    private val menuScope: ScaffoldState,
) : (PaddingValues, Composer, Int) -> Unit {

    /**
     * stateOf casts the holder's state to MenuState, so a holder carrying any other state throws
     * ClassCastException.
     */
    companion object {
        @JvmStatic
        val ActionStateHolder.stateOf: MenuState get() = state as MenuState
    }

    override fun invoke(scope: PaddingValues, composer: Composer, changed: Int) {
        // When the composer is skipping and the change flags match this mask, the earlier output
        // is kept and nothing below runs.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val actionState = MenuComposables.rememberActionState(fragment.viewModel.pendingFiles, null, composer)
            val scrollState = ScrollStateReader.rememberScrollState(composer)

            // Remembers one coroutine scope for this composition.
            composer.startReplaceableGroup(773894976)
            composer.startReplaceableGroup(-492369756)
            // On the first composition rememberedValue returns Composer.Empty, so the holder is
            // created and stored once. Later recompositions reuse it, so a launched job is not
            // tied to a fresh scope each pass.
            var remembered = composer.rememberedValue()
            if (remembered === Composer.Empty) {
                val holder = CoroutineScopeHolder(CoroutineScopeFactory.create(EmptyCoroutineContext, composer))
                composer.updateRememberedValue(holder)
                remembered = holder
            }
            composer.endReplaceableGroup()
            val coroutineScope = (remembered as CoroutineScopeHolder).coroutineScope
            composer.endReplaceableGroup()

            // Only the head of the event list is handled per pass. With events [A(id=1), B(id=2)],
            // A is handled and removed, and B waits for a later pass that sees it first.
            val firstEvent = actionState.stateOf.events.firstOrNull()
            when (firstEvent) {
                null -> {} // Nothing to do.
                ReloadEvent -> fragment.reloadWithCurrentNavDoc()
                is NavigationEvent -> coroutineScope.launch {
                    // Only shown when no other snackbar is currently displayed.
                    if (menuScope.AudioAttributesCompatParcelizer.currentSnackbarData.state == null) {
                        // The snackbar is shown inside the launched coroutine because showSnackbar
                        // suspends until it is dismissed or times out.
                        val snackbarHost = menuScope.AudioAttributesCompatParcelizer
                        val translate = fragment.trHelper.translate(firstEvent.target)
                        snackbarHost.showSnackbar(translate, null, SnackbarDuration.Short)
                    }
                }
            }

            // The handled event is removed from the pending ones.
            firstEvent?.also { event ->
                val id = event.id
                // The filter drops every event with that id, so duplicates sharing the id are
                // removed together. A null first event leaves the state untouched.
                fragment.viewModel.mutablePendingFiles.update { state ->
                    state.copy(events = state.events.filter { it.id != id })
                }
            }

            val handle = DismissComposables.rememberDismissHandle(actionState.stateOf.dismissible, composer)
            // Dismissing goes through the view model rather than the fragment, so the menu state
            // records the close.
            val onDismiss: () -> Unit = { MenuViewModel.closeMenu(fragment.viewModel) }
            // 380 marks the parameters left at their defaults.
            DismissComposables.DismissEffect(
                handle,
                onDismiss,
                null,
                false,
                0.0f,
                null,
                null,
                DismissDefaults.defaultSettings(),
                false,
                MenuComposables.composableLambda(
                    composer,
                    2083057028,
                    SpotManMenuComposeFragmentOnCreateViewClosure1x1x1x2x2x3(
                        fragment,
                        coroutineScope,
                        scrollState,
                        actionState,
                    ),
                ),
                composer,
                817889280,
                380,
            )
        }
    }
}
