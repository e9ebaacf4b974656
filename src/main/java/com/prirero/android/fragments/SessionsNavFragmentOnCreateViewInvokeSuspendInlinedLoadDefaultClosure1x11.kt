/*
 * Sends a POST request, ignoring any failure, then answers from the stored response keyed by URL,
 * query.hashCode() and repo.event.appEIDPID. When live and the request returned a response, it
 * streams stored responses from the DAO, skipping consecutive duplicates, through LoadFlow on
 * repo.dispatcher. Otherwise it emits at most one value parsed with typeRef.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import o.MiscUtilsKt as PrireRoRepository

class SessionsNavFragmentOnCreateViewInvokeSuspendInlinedLoadDefaultClosure1x11(
  private val live: Boolean,
  private val repo: PrireRoRepository,
  private val url: String,
  private val query: Map<String, *>,
  private val typeRef: TypeReference<*>,
  private val headers: Map<String, *>,
) : suspend (FlowCollector<Any?>) -> Unit {
  override suspend fun invoke(collector: FlowCollector<Any?>) {
    // A failed request is ignored; the stored result is emitted instead
    val response = try {
      repo.request("POST", url, query as Map<String, Any>, headers as Map<String, String>, live)
    } catch (e: Throwable) {
      null
    }

    // Offline mode, or a request that failed or returned null, falls through to the one-shot read.
    if (live && response != null) {
      val extractedString = ExtractedStringFlow(
        repo.database.getUploadWorkerDao().getResponseFlow(
          url,
          query.hashCode(),
          try { repo.event.appEIDPID } catch (e: UninitializedPropertyAccessException) { "" },
        )
          .distinctUntilChanged()
      )
      collector.emitAll(
        LoadFlow(extractedString, LoadTypeRef()).flowOn(
          repo.dispatcher
        )
      )
      // Returning keeps the one-shot read below from emitting after the stream.
      return
    }

    val id = repo.database.getUploadWorkerDao().getResponse(
      url,
      query.hashCode(),
      try { repo.event.appEIDPID } catch (e: UninitializedPropertyAccessException) { "" },
    )
    id?.let {
      // this is a one-shot operation, so emit it then end
      collector.emit(PrireRoRepository.mapper.readValue(it.responseJson, typeRef))
    }
  }
}
