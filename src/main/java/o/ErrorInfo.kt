package o

/**
 * An error passed to [ThrowableExtKt.show].
 */
interface ErrorInfo
