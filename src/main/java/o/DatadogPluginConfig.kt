package o

import android.os.Bundle

class DatadogPluginConfig(
    val tracer: Tracer = defaultTracer(),
    handle: SavedStateHandle,
) : BaseRumScope() {

    /**
     * This is null when the handle has no entry for ARGS_AUTHOR_ID.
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
