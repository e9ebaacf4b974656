/*
 * Extension that marks a SourceLoader as consumed by calling its markConsumed.
 */
package com.prirero.android.models.block

import com.prirero.android.models.ds.SourceLoader

internal suspend fun SourceLoader.blockCreatorLazyConsume() {
    markConsumed()
}
