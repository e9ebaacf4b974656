/*
 * A ViewModel that holds a PrireRoRepository and an author id read from its SavedStateHandle. The
 * nested Factory passes the handle through and always uses defaultTracer.
 */
package o

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory as AbstractSavedStateFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel as BaseRumScope
import androidx.savedstate.SavedStateRegistryOwner as SavedStateOwner
import o.PrireRoRepository as Tracer

class DatadogPluginConfig(
    val tracer: Tracer = defaultTracer(),
    handle: SavedStateHandle,
) : BaseRumScope() {

    /**
     * Null when the handle has no ARGS_AUTHOR_ID entry; a non-String value there makes the cast
     * throw.
     */
    val authorId = handle["ARGS_AUTHOR_ID"] as String?

    class Factory(owner: SavedStateOwner, bundle: Bundle?) :
        AbstractSavedStateFactory(owner, bundle) {
        override fun <T : BaseRumScope> create(
            key: String,
            modelClass: Class<T>,
            handle: SavedStateHandle,
        ) = DatadogPluginConfig(defaultTracer(), handle) as T
    }
}

/** The app's repository, which the blocked-user screen unblocks through. */
private fun defaultTracer(): Tracer = ServiceLocator.repository
