/*
 * Hands a reload failure on to ErrorReporter.
 */
package com.prirero.android.models.ds

import o.ErrorReporter

private suspend fun <T> reportReloadError(t: Throwable) {
    ErrorReporter.report(t)
}
