/*
 * Emits the "SESSIONS_UPDATE" entry of each value's updates map and skips values where that entry
 * is missing or null; every value is cast to ContentUUIDs first.
 */
package com.prirero.android.fragments.agenda

import com.prirero.android.contentupdates.ContentUUIDs
import kotlinx.coroutines.flow.FlowCollector

class SessionUpdateCollector<T>(private val collector: FlowCollector<String>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit((value as ContentUUIDs).updates["SESSIONS_UPDATE"] ?: return)
    }
}
