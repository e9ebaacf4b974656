/*
 * Discards the given value and calls markConsumed on the loader.
 */
package com.prirero.android.models.ds

class ReloadMarkConsumed(private val loader: SourceLoader) {
    suspend operator fun invoke(value: Any?) = loader.markConsumed()
}
