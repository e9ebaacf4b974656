package o

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel

/**
 * Responsible for sending events.
 *
 * @param T event that should be sent.
 */
interface EventSender<T> : CoroutineScope, SendChannel<T>
