/*
 * Calls loader.markConsumed on each invocation and ignores the passed value.
 */
package com.prirero.android.models.block

import com.prirero.android.models.ds.SourceLoader

class SliderBlockMarkConsumed(private val loader: SourceLoader) {
    suspend operator fun invoke(@Suppress("UNUSED_PARAMETER") value: Any?) {
        loader.markConsumed()
    }
}
