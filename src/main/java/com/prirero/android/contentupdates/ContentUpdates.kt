package com.prirero.android.contentupdates

/**
 * The summary's uuids by content kind; null when the summary names none.
 */
fun ContentChangeResponse.toContentUpdate(bannerOnly: Boolean): ContentUUIDs? {
    val updates = buildMap {
        navSpotman?.let { put("MENU_UPDATE", it) }
        sessions?.let { put("SESSIONS_UPDATE", it) }
        i18n?.let { put("I18N_UPDATE", it) }
    }
    return if (updates.isEmpty()) null else ContentUUIDs(updates, bannerOnly)
}

/**
 * A signal names one changed kind by its type ("nav", "session" or "i18n"); null for a signal
 * without uuid or of another type.
 */
fun ContentChangeSignal.toContentUpdate(bannerOnly: Boolean): ContentUUIDs? {
    val changed = uuid ?: return null
    val key = when {
        type == null -> return null
        type.startsWith("nav") -> "MENU_UPDATE"
        type.startsWith("session") -> "SESSIONS_UPDATE"
        type.startsWith("i18n") -> "I18N_UPDATE"
        else -> return null
    }
    return ContentUUIDs(mapOf(key to changed), bannerOnly)
}

/**
 * Only the kinds whose uuid is set and differs from the one stored before; with nothing stored,
 * every set uuid counts as changed.
 */
fun ContentUUIDs.calculateContentUpdateDelta(persisted: ContentUUIDs?): ContentUUIDs =
    ContentUUIDs(updates.filter { (key, uuid) -> uuid.isNotEmpty() && persisted?.updates?.get(key) != uuid }, bannerOnly)
