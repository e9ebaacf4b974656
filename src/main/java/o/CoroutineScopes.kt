package o

import kotlinx.coroutines.CoroutineScope

/**
 * The app-wide dispatchers and scope ([ServiceLocator.scope]).
 */
object CoroutineScopes {
    val dispatchers: DispatcherProvider = object : DispatcherProvider {}

    val appScope: CoroutineScope
        get() = ServiceLocator.scope
}
