/*
 * Suspending extension that marks the SourceLoader consumed through markConsumed.
 */
package com.prirero.android.models.ds

suspend fun SourceLoader.markLoadConsumed4() {
    markConsumed()
}
