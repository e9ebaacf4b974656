/*
 * Loads a cached response for an endpoint and decodes it into the caller's type, taking only one
 * value.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapNotNull
import o.MiscUtilsKt as MiscUtils

// Reads the endpoint once, decodes its first value and emits it (null when nothing arrives).
internal suspend inline fun <reified T> FlowCollector<T?>.emitLoaded(context: MiscUtils, endpoint: String) {
    val appId = if (context.isEventSelected) context.event.appEIDPID else ""
    // The anonymous subclass keeps the reified T, so Jackson sees its full generic type.
    val typeRef = object : TypeReference<T>() {}
    val string = context.database.getUploadWorkerDao().getResponseFlow(endpoint, 0, appId).distinctUntilChanged().mapNotNull { it?.responseJson }
    val decoded = DecodingFlow(string, typeRef).flowOn(context.dispatcher)
    // Takes the first decoded value, then cancels the query. A parse error propagates to the
    // caller.
    emit(decoded.firstOrNull())
}
