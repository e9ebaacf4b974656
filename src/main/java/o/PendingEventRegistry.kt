package o

/** The ids of pending analytics events that a screen has already queued. */
object PendingEventRegistry {

    private val ids = mutableSetOf<String>()

    @JvmStatic
    fun register(id: String): Boolean = synchronized(ids) { ids.add(id) }
}
