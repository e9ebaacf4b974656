/*
 * Marks the loader consumed; the value argument is ignored.
 */
package com.prirero.android.models.ds

@Suppress("UNUSED_PARAMETER")
suspend fun SourceLoader.reloadMarkConsumed(value: Any?) {
    markConsumed()
}
