/*
 * Callers start and stop it, and updates arrive as shared flows of uuid maps and Unit signals.
 */
package com.prirero.android.contentupdates

import kotlin.Unit
import kotlinx.coroutines.flow.SharedFlow

interface ContentUpdateManager {
    fun start(bannerOnly: Boolean)
    fun stop()
    val contentUpdatesFlow: SharedFlow<ContentUUIDs>
    val translationsUpdateFlow: SharedFlow<Unit>
}
