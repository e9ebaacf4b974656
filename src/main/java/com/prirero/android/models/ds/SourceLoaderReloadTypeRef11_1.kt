/*
 * Yields a newly built anonymous Jackson TypeReference over T.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference

private fun <T> responseClass(): TypeReference<T> {
    return object : TypeReference<T>() {}
}
