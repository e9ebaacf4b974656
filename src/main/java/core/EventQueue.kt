package core

import o.AnalyticsEventsEntity
import o.UploadWorkerDao

/**
 * Analytics events waiting to be sent, kept per appEIDPID in the analytics_events table.
 */
class EventQueue(private val dao: UploadWorkerDao) {

    /**
     * Appends the event to the ones already queued under key.
     */
    suspend fun add(key: String, event: Map<String, Any>) {
        dao.insertAnalyticsEvents(AnalyticsEventsEntity(key, getEvents(key) + event))
    }

    suspend fun getEvents(key: String): List<Map<String, Any>> =
        dao.getAnalyticsEvents(key)?.events ?: emptyList()

    suspend fun remove(key: String) {
        dao.deleteAnalyticsEvents(key)
    }
}
