package com.prirero.android.bottombar.data

import com.fasterxml.jackson.core.type.TypeReference
import o.MiscUtilsKt as ApiClient
import kotlinx.coroutines.flow.FlowCollector
import com.prirero.android.utils.ObjectMapperFactory

/** Sends a GET request to [endpoint], converts the response to a [Badge] and emits it.
 */
class BottomNavItemUpdateBadgeFromDsInvokeSuspendInlinedLoadDefaultClosure1x7(
    private val client: ApiClient,
    private val endpoint: String,
    private val additionalHeaders: Map<String, String>,
    private val cache: Boolean,
    private val typeRef: TypeReference<Badge>
) : suspend (FlowCollector<Badge>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Badge>) {
        // Failures from the request are not caught here and propagate to whoever collects the
        // flow.
        val response = client.request(
            method = "GET",
            endpoint = endpoint,
            headers = additionalHeaders,
            isStatic = cache
        )
        // The response is the body's JSON text; reading it throws if it cannot form a Badge.
        val badge = ObjectMapperFactory.getMapper().readValue(response, typeRef)
        collector.emit(badge)
    }
}
