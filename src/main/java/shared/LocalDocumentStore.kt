package shared

import o.PrireRoRepository
import o.ServiceLocator

/**
 * The nav documents of the event the app shows, by their id, as the app holds them locally.
 */
class LocalDocumentStore private constructor(private val repository: PrireRoRepository) {
    fun getDocuments(): Map<String, Any> = if (repository.isEventInitialized) repository.event.allNavs else emptyMap()

    /** The same documents as nav configurations (a nav's "offline_enabled" and other settings by their key). */
    @Suppress("UNCHECKED_CAST")
    fun read(): Map<String, Map<String, Any>> = getDocuments() as Map<String, Map<String, Any>>

    companion object {
        @JvmStatic
        fun getInstance() = LocalDocumentStore(ServiceLocator.repository)
    }
}
