package o

/**
 * The app's coroutine dispatchers, as [CoroutineScopes.dispatchers] hands them on.
 */
interface DispatcherProvider
