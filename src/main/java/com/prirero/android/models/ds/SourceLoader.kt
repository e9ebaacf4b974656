/*
 * Builds a Flow of typed results for one data source, choosing a path by source type. Enum params
 * are converted with Jackson, a JavaScript source is run locally when possible, and otherwise a
 * URL or script endpoint is requested through the repository by GET or POST. Template values are
 * rendered into the paths, headers and params before use. Each load increments an Espresso
 * counting idling resource, and markConsumed decrements it at most once per load. reload starts a
 * load in the scope, drains it and ignores errors.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.fasterxml.jackson.module.kotlin.jacksonTypeRef
import com.prirero.android.appscripts.LocalAppScriptsExecutor
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.DataSource
import com.prirero.android.utils.RenderValues
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import o.ClassLocator
import o.ConfigurationManager
import core.DefaultDelayedPreloadManager
import core.DelayedPreloadManager
import androidx.test.espresso.idling.CountingIdlingResource
import o.PrireRoRepository
import o.ServiceLocator
import o.TemplateRenderer

/**
 * Load data from a DS.
 */
class SourceLoader(

        val dataSource: DataSource,
        val docId: String? = null,
        val renderValues: RenderValues = RenderValues(),
        val scope: CoroutineScope = ServiceLocator.scope,
        val repository: PrireRoRepository = ServiceLocator.repository,
        val configurationManager: ConfigurationManager = ServiceLocator.configurationManager,
        val localAppScriptExecutor: LocalAppScriptsExecutor = ServiceLocator.localAppScriptsExecutor,
        val espressoIdlingResource: CountingIdlingResource = ServiceLocator.espressoIdlingResource,
        val delayedPreloadManager: DelayedPreloadManager = DefaultDelayedPreloadManager,
        val dispatcher: CoroutineDispatcher = Dispatchers.IO

) {

    /**
     * Each load resets this flag, and markConsumed sets it. Because of getAndSet, only the first
     * markConsumed after a reset decrements the idling resource.
     */
    val consumed: AtomicBoolean = AtomicBoolean(false)

    /**
     * Returns a flow that fetches the data source (async) and provides the result.
     *
     * @param isHome is this a load for the home morsel which should be delayed for delayed preload
     * @param cache whether cached data may be used for the load
     * @return a flow with 0, 1, or many items
     */
    suspend inline fun <reified T> load(isHome: Boolean = true, cache: Boolean = true): Flow<T> {
        // The flag is reset before the increment so that this load's increment is matched by
        // exactly one later decrement.
        consumed.set(false)
        espressoIdlingResource.increment()

        // attempt to delay the preload if this is the home screen
        if(isHome && delayedPreloadManager.isDelayed) {
            // Only home loads wait, and only while the preload manager reports itself delayed. The
            // wait suspends the caller before any flow is built.
            val delayMillis = configurationManager.getLoginLoadDelay()
            delay(delayMillis)
        }

        // Enum sources need no user and no network. Their params are converted to T inside the
        // flow on the dispatcher. The idling resource is released at once because nothing remote
        // is pending.
        if (DataSource.Type.Enum == dataSource.sourceType) {

            // simply (async) return the DS enumerators
            val ref: TypeReference<T> = jacksonTypeRef<T>()
            markConsumed()
            return flow {
                emit(jacksonObjectMapper().convertValue(dataSource.params, ref))
            }.flowOn(dispatcher)
        }

        // Without a current user, neither a remote load nor a script load is possible. The idling
        // resource is released and the flow completes empty.
        if (!repository.hasCurrentUser()) {
            markConsumed()
            return emptyFlow()
        }

        val user = repository.currentUser

        // If this is instantly resolvable do it here
        if (dataSource.sourceType == DataSource.Type.JavaScript) {
            val path = getRenderedString(dataSource.jsPath)
            val params = getRenderedParams()
            val appScriptInfo = AppScriptInfo(
                jsPath = path,
                params = params
            )
            // A non-null local result becomes a single-item flow. A null result falls through to
            // the remote POST path below.
            localAppScriptExecutor.executeSourceLoadLocally<T>(appScriptInfo)?.let {
                markConsumed()
                return flowOf(it)
            }
        }

        // The rendered headers are sent with both URL and JavaScript requests.
        val renderedHeaders = getRenderedHeaders()

        val query: String
        val params: Map<String, Any>?
        val method: String

        when (dataSource.sourceType) {

            DataSource.Type.URL -> {

                // A missing method becomes an empty string, which reaches the unknown-method
                // branch below. For example, "get" becomes "GET".
                method = (dataSource.method ?: "").uppercase(Locale.getDefault())
                val nodeUrl = user.nodeUrl
                val eid = user.eid
                // the base URL helper is resolved reflectively at runtime
                val domain = try {
                    (ClassLocator.locate(0.toChar(), 0, 32) as Class<*>)
                            .getMethod("write", String::class.java, String::class.java)
                            .invoke(null, nodeUrl, eid) as String?
                } catch (e: Throwable) {
                    // Reflection wraps errors thrown by the invoked method in
                    // InvocationTargetException. Rethrowing the cause surfaces the original error.
                    throw e.cause ?: e
                }
                // The rendered source URL is appended to the base string returned by write. Params
                // stay null because a GET sends no body.
                query = domain + getRenderedString(dataSource.sourceUrl)
                params = null
            }

            DataSource.Type.JavaScript -> {

                val nodeUrl = user.nodeUrl
                val eid = user.eid
                val jsPath = getRenderedString(dataSource.jsPath)
                // the app script URL helper is resolved reflectively at runtime
                val scriptUrl = try {
                    (ClassLocator.locate(0.toChar(), 0, 32) as Class<*>)
                            .getMethod("read", String::class.java, String::class.java, String::class.java)
                            .invoke(null, nodeUrl, eid, jsPath)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // JavaScript sources always POST their rendered params to the returned script URL.
                query = scriptUrl as String
                params = getRenderedParams()
                method = "POST"
            }

            else -> {

                // The idling resource is released before throwing so that tests are not left
                // waiting.
                markConsumed()
                throw IllegalStateException("Unknown ds type for: $docId - " + dataSource.sourceType.toString())
            }

        }

        val flow: Flow<T>
        when (method) {

            "GET" -> {

                // onEach marks the load consumed when the first item arrives. The consumed flag
                // stops later items from decrementing again.
                flow = repository.getDataFlow<T>(query, renderedHeaders, cache)
                        .onEach { markConsumed() }
            }
            "POST" -> {

                // Null params become an empty map for the POST body.
                flow = repository.postDataFlow<T>(query, params ?: emptyMap(), renderedHeaders, cache)
                        .onEach { markConsumed() }
            }
            else -> {

                markConsumed()
                throw IllegalStateException("Unknown method type for: $docId")
            }

        }

        return flow
    }

    fun markConsumed() {
        if (!consumed!!.getAndSet(true)) {
            espressoIdlingResource.decrement()
        }
    }

    /**
     * A null input, or a null render result, yields an empty string.
     */
    fun getRenderedString(value: String?): String {

        return TemplateRenderer.render(value, renderValues).orEmpty()
    }

    fun getRenderedHeaders(): Map<String, String> {

        // Keys and values are both rendered. If two keys render to the same text, the entry
        // iterated later replaces the earlier one.
        val ret = HashMap<String, String>()
        val headers: Map<String, String>? = dataSource.sourceHeaders
        for ((key, value) in headers.orEmpty()) {

            val newKey = TemplateRenderer.render(key, renderValues).orEmpty()
            val newValue = TemplateRenderer.render(value, renderValues).orEmpty()
            ret[newKey] = newValue
        }
        return ret
    }

    fun getRenderedParams(): Map<String, Any> {

        // A missing params map is rendered as an empty map. The result is cast to a map with
        // String keys.
        return TemplateRenderer.renderMap(dataSource.params ?: emptyMap(), renderValues) as Map<String, Any>
    }

    fun reload(cache: Boolean = true) {
        // The load is collected as Any, and the empty catch swallows any error, so results are
        // only used for their side effects. isHome keeps its default of true, so a reload can be
        // delayed as well.
        scope.launch {
            load<Any>(cache = cache)
                    .catch { }.collect()
        }
    }

    companion object {

        @JvmStatic
        @JvmOverloads
        fun forDataSource(dataSource: DataSource, docId: String? = null): SourceLoader {

            // Every other dependency takes its ServiceLocator or library default.
            return SourceLoader(dataSource, docId)
        }
    }

}
