/*
 * Checks how content updates, from a websocket signal or a summary response, are reduced to a
 * delta against the stored content uuids.
 */
package com.prirero.android.contentupdates

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ContentUpdatesTest {

    @Test
    fun navSignalGivesOnlyTheChangedMenuUuid() {
        val stored = ContentUUIDs(mapOf("MENU_UPDATE" to "m1", "SESSIONS_UPDATE" to "s1"), false)
        val fromSignal = ContentChangeSignal(type = "nav", uuid = "m2").toContentUpdate(false)!!
        // The stored m1 is set against the signalled m2, so the delta holds only the menu entry,
        // as the signal names no other.
        assertEquals(mapOf("MENU_UPDATE" to "m2"), fromSignal.calculateContentUpdateDelta(stored).updates)

        val summary = ContentChangeResponse(navSpotman = "m2", sessions = "s1").toContentUpdate(true)!!
        assertEquals(ContentUUIDs(mapOf("MENU_UPDATE" to "m2"), true), summary.calculateContentUpdateDelta(stored))
        assertNull(ContentChangeSignal(type = "nav").toContentUpdate(false))
    }
}
