/*
 * Supplies agenda rows to the Paging library one page at a time, where each page key is a map and
 * the next key is read from the last row of the page before. load takes the key, or firstPage when
 * there is none, and hands it to buildRequest. In offline mode, buildRequest reads the page from
 * the current user's stored offline agenda. Otherwise it renders the data source's templates,
 * fetches a request payload by reflection, posts it with the page, search and filter params, and
 * converts the "response" list into rows.
 */
package com.prirero.android.fragments.agenda

import android.os.Process
import android.text.TextUtils
import android.view.ViewConfiguration
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.DataSource
import com.prirero.android.models.agenda.BaseAgendaRowInfo
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.RenderValues
import kotlin.math.sign
import kotlinx.coroutines.flow.firstOrNull
import o.ClassResolver
import o.Logger as ErrorLogger
import o.PrireRoRepository
import o.ServiceLocator
import o.TemplateRenderer

class SessionsPagingSource(
    private val agendaProvider: AgendaProvider,
    private val firstPage: Map<String, Any>,
    private val isInOfflineMode: Boolean,
    private val repository: PrireRoRepository = ServiceLocator.repository,
    private val renderValues: RenderValues = RenderValues()
) : PagingSource<Map<String, Any>, BaseAgendaRowInfo>() {

    override fun getRefreshKey(
        state: PagingState<Map<String, Any>, BaseAgendaRowInfo>
    ): Map<String, Any>? {
        // With no refresh key, a refresh loads again from firstPage, because load falls back to
        // firstPage when the key is null.
        return null
    }

    override suspend fun load(
        params: PagingSource.LoadParams<Map<String, Any>>
    ): PagingSource.LoadResult<Map<String, Any>, BaseAgendaRowInfo> {
        return try {
            val pageKey = params.key ?: firstPage
            val response = buildRequest(pageKey)

            // An empty list, including the one returned when there is no current user, is turned
            // into an error page.
            if (response.isNotEmpty())
                // Paging only goes forward, since prevKey is null; a null nextPage on the last row
                // ends the list.
                LoadResult.Page(response, null, response.last()?.nextPage)
            else
                throw IllegalStateException("Empty list.")
        } catch (e: Exception) {
            // The real cause is only logged, and callers see a generic message.
            ErrorLogger.log(e)
            LoadResult.Error(Exception("Impossible to load requested agenda page."))
        }
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun buildRequest(requestedPage: Map<String, Any>): List<BaseAgendaRowInfo> {
        if (!repository.hasCurrentUser()) {
            return emptyList()
        }
        val prireRoEvent = repository.currentUser
        val agendaActi = agendaProvider.agendaNavDoc!!
        val dataSource = agendaActi.dataSource

        if (isInOfflineMode) {
            // Stored pages are keyed by their start offset as a string, so a "start" of 20 selects
            // the entry "20".
            val agendaSessions = prireRoEvent.offlineAgenda["agendaSessions"] as Map<String, Any>
            val agendaSessionsByListOfPage =
                agendaSessions.filter { it.key.toInt() == (requestedPage["start"] as Int) }
            // first() throws when no stored page matches, and load reports that as an error.
            val agenda = agendaSessionsByListOfPage.values.first()
            return ObjectMapperFactory.getMapper()
                .convertValue(agenda, object : TypeReference<List<BaseAgendaRowInfo>>() {})
        }

        val nodeUrl = prireRoEvent.nodeUrl
        val eid = prireRoEvent.eid
        val jsPath = getRenderedString(dataSource.getJsPath())
        // Resolves a class at runtime and invokes its static read(nodeUrl, eid, jsPath);
        // a reflection failure is rethrown as its cause when it has one.
        val data = try {
            val elapsedCpuTime = Process.getElapsedCpuTime()
            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
            (ClassResolver.resolve(
                (1 - elapsedCpuTime.sign).toChar(),
                zoomControlsTimeout.sign - 1,
                31 - TextUtils.indexOf("", '0')
            ) as Class<*>)
                .getMethod("read", String::class.java, String::class.java, String::class.java)
                .invoke(null, nodeUrl, eid, jsPath) as String
        } catch (e: Throwable) {
            // The exception thrown inside the invoked method is rethrown rather than the
            // reflection wrapper.
            throw e.cause ?: e
        }
        val headers = getRenderedHeaders(dataSource)
        // Copied so the shared dataSource params are not changed across loads.
        val params = HashMap(agendaActi.dataSource.params)
        params["page"] = requestedPage

        val searchText = agendaProvider.searchText
        if (searchText != null) {
            params["search"] = searchText
        }

        // Filters are sent only when the provider has some, and the search text likewise.
        agendaProvider.filters?.let { filter ->
            params["filters"] = filter
        }

        // Rendering happens after page, search and filters are added, so those values pass through
        // the template renderer too.
        val renderedParams = getRenderedParams(params)
        // Posted like a JavaScript source of SourceLoader; with no response (none stored either) the page fails.
        val agendaRequestBlock: NetworkResult<Map<String, Any>> =
            repository.postDataFlow<Map<String, Any>>(data, renderedParams, headers, false).firstOrNull()
                ?.let { NetworkResult.Success(it) } ?: NetworkResult.Error(IllegalStateException("No agenda page"))

        return when (val result = agendaRequestBlock) {
            is NetworkResult.Success -> {
                // A reply without a "response" key throws here, and load turns that into an error
                // page.
                val sessions = result.data["response"]!!
                ObjectMapperFactory.getMapper()
                    .convertValue(sessions, object : TypeReference<List<BaseAgendaRowInfo>>() {})
            }
            is NetworkResult.Error -> throw result.exception
            else -> throw IllegalStateException("Impossible to parse query")
        }
    }

    private fun getRenderedString(value: String): String {
        // A template that renders to null becomes "".
        return TemplateRenderer.render(value, renderValues).orEmpty()
    }

    fun getRenderedParams(params: Map<String, Any>): Map<String, Any> {
        return TemplateRenderer.renderMap(params, renderValues) as Map<String, Any>
    }

    fun getRenderedHeaders(dataSource: DataSource): Map<String, String> {
        val headers = hashMapOf<String, String>()
        val dataSourceHeaders = dataSource.getSourceHeaders() ?: emptyMap()
        dataSourceHeaders.forEach { (key, value) ->
            val headerName = getRenderedString(key)
            val headerValue = getRenderedString(value)
            // If two keys render to the same name, the later one overwrites the earlier.
            headers[headerName] = headerValue
        }
        return headers
    }
}
