package shared

import o.PrireRoRepository
import o.ServiceLocator

/**
 * The nav documents of the event the app shows, by their id, as the app holds them locally.
 */
class LocalDocumentStore private constructor(private val repository: PrireRoRepository) {
    fun getDocuments(): Map<String, Any> = if (repository.isEventInitialized) repository.event.allNavs else emptyMap()

    companion object {
        @JvmStatic
        fun getInstance() = LocalDocumentStore(ServiceLocator.repository)
    }
}
