/*
 * Keeps a StateFlow map of FilterOptions per key and fetches option lists for a key from the
 * current event's endpoint. fetchOptions builds the URL, calls EventApiClient.fetch and converts a
 * success into FilterOptions, which it returns and does not store. addKey writes empty entries
 * into the shared state.
 */
package o

import android.net.Uri
import android.view.View
import android.widget.ExpandableListView

import com.prirero.android.models.result.NetworkResult

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import o.MiscUtilsKt as EventApiClient

class OptionsRepository(
    private val api: EventApiClient = ApiClientProvider.provideApiClient(),
) {
    private val mutableOptions = MutableStateFlow<Map<String, FilterOptions>>(emptyMap())
    val options = mutableOptions.asStateFlow()

    // Built by a reflectively resolved helper; invocation failures are rethrown as their cause.
    private val eventPath: String
        get() = api.currentEvent?.let { event ->
            try {
                (ClassLookup.resolve(
                    View.MeasureSpec.getMode(0).toChar(),
                    View.getDefaultSize(0, 0),
                    ExpandableListView.getPackedPositionType(0L) + 32,
                ) as Class<*>).getMethod("write", String::class.java, String::class.java)
                    .invoke(null, event.nodeUrl, event.eid) as String
            } catch (e: Throwable) {
                // Reflective invocation wraps the helper's exception, so its cause is rethrown. A
                // throwable with no cause propagates as it is.
                throw e.cause ?: e
            }
        } ?: ""

    suspend fun fetchOptions(
        key: String,
        filters: List<String>,
    ): FilterOptions? {
        // With no current event the path is empty, so this returns null and makes no request. The
        // getter runs again on the next line.
        if (eventPath.isEmpty()) return null
        val url = Uri.parse(eventPath)
            .buildUpon()
            .appendEncodedPath(key.removePrefix("/"))
            .apply {
                // For example, key "/sizes" with filters [a, b] appends the path "sizes" and one
                // encoded filters parameter holding "a,b". An empty list adds no parameter.
                filters.takeIf { it.isNotEmpty() }?.let {
                    appendQueryParameter("filters", it.joinToString(","))
                }
            }
            .build()
            .toString()

        return when (val result = EventApiClient.fetch(api, url)) {
            is NetworkResult.Success<*> -> {
                @Suppress("UNCHECKED_CAST")
                val successResult = result as NetworkResult.Success<List<Map<String, Any?>>>
                Companion.toOptions(successResult)
            }
            else -> null
        }
    }

    fun addKey(key: String) {
        // update applies the copied map atomically, so a key that already exists is reset to empty
        // options.
        mutableOptions.update {
            it.toMutableMap().apply {
                this[key] = FilterOptions(emptyMap())
            }
        }
    }

    private companion object {
        /**
         * For example, {key=color, options=[red]}, {key=, options=[x]} and {key=size, options=[]}
         * give {color=[red]}. Entries missing a string key or a list drop out, and a repeated key
         * keeps its last list.
         */
        fun toOptions(result: NetworkResult.Success<List<Map<String, Any?>>>): FilterOptions {
            return FilterOptions(
                result.data
                    .map { item ->
                        val optionKey = item["key"] as? String ?: ""
                        val optionValues = item["options"] as? List<String> ?: emptyList()
                        optionKey to optionValues
                    }
                    .filter { it.first.isNotEmpty() && it.second.isNotEmpty() }
                    .toMap(),
            )
        }
    }
}
