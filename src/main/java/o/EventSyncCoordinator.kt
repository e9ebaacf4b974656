package o

/** Once an event's sync has loaded it, starts the content updates ([ServiceLocator.contentUpdateManager]) of the event the app shows. */
class EventSyncCoordinator private constructor() {

    fun sync() = ServiceLocator.contentUpdateManager.start(false)

    fun refresh() = sync()

    companion object {
        private val instance = lazy { EventSyncCoordinator() }

        @JvmStatic
        fun lazyInstance(): Lazy<EventSyncCoordinator> = instance

        @JvmStatic
        fun instance(): Lazy<EventSyncCoordinator> = instance
    }
}

/** The first commit's other name of [EventSyncCoordinator]. */
typealias AppRefresher = EventSyncCoordinator
