/*
 * Holds one primary Repository built from the given context, scope and HTTP client, plus a map of
 * repositories keyed by string. It also exposes a process-wide instance and a Jackson mapper with
 * Kotlin support that is created lazily.
 */
package o

import android.content.Context
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import kotlinx.coroutines.CoroutineScope
import okhttp3.OkHttpClient

class RepositoryProvider(
    okHttpClient: OkHttpClient,
    scope: CoroutineScope,
    context: Context,
) {
    val callback: Repository = Repository(context, scope, okHttpClient)
    private val callbacks = HashMap<String, Repository>()

    /**
     * Listener and observer are detached before each repository is cleared.
     */
    fun clearAll() {
        callback.listener = null
        callback.observer = null
        callback.clear()
        for (repository in callbacks.values) {
            repository.listener = null
            repository.observer = null
            repository.clear()
        }
    }

    companion object {
        var instance: RepositoryProvider? = null
        val objectMapper: Lazy<ObjectMapper> = lazy { jacksonObjectMapper() }

        /**
         * Throws IllegalStateException until instance is assigned; after that it returns the
         * instance's primary repository.
         */
        val currentCallback: Repository
            @JvmStatic
            get() {
                return instance?.callback
                    ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
            }
    }
}
