/*
 * Fetches endpoint with GET and emits its body decoded into T.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import o.MiscUtilsKt as MiscUtils
import kotlinx.coroutines.flow.FlowCollector
import com.prirero.android.utils.ObjectMapperFactory

internal suspend inline fun <reified T : Any> FlowCollector<T>.reloadGet(
    misc: MiscUtils,
    endpoint: String,
    headers: Map<String, String>,
    cache: Boolean,
    typeRef: TypeReference<T>
) {
    // Nothing is caught here, so a failed request or parse propagates to whoever collects, and
    // nothing is emitted.
    val response: String? = misc.request(
        method = "GET",
        endpoint = endpoint,
        headers = headers,
        isStatic = cache
    )

    // readValue parses the response as JSON text.
    emit(
        ObjectMapperFactory.getMapper()
            .readValue(response, typeRef)
    )
}
