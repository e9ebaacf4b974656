/*
 * Keeps a merged branding map in memory and persists the server's branding in SharedPreferences.
 * The server is called only when the stored due time has passed. refreshBranding launches a
 * coroutine that either rereads the stored copy or fetches through events, merges the result into
 * cache, and saves only a successful fetch with a due time one week ahead. events and preferences
 * must be assigned before refreshBranding or the cache helpers run. Read, merge and write errors
 * are reported and replaced by an empty map or the previous map.
 */
package o

import android.content.SharedPreferences
import android.content.res.Resources
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicReference

object BrandingManager {
    /**
     * Null until the first refresh finishes; cachedBranding turns that into an empty map.
     */
    val cache = AtomicReference<Map<String, Any>>()
    lateinit var events: BrandingRepository
    lateinit var preferences: SharedPreferences

    fun cachedBranding(): Map<String, Any> {
        return cache.get() ?: emptyMap()
    }

    /**
     * Parses the bundled raw branding resource with the shared mapper; any failure is reported and
     * yields an empty map.
     */
    fun loadRawBranding(resources: Resources): Map<String, Any> {
        return try {
            val input = resources.openRawResource(R.raw.branding)
            val mapper = ObjectMapperFactory.getMapper()
            mapper.readValue(input, object : TypeReference<Map<String, Any>>() {})
        } catch (e: Throwable) {
            ErrorReporter.report(e)
            emptyMap()
        }
    }

    /**
     * Check cache timeout and refresh branding from the server if necessary.
     */
    fun refreshBranding() {
        // Runs in the service locator scope, so the caller returns at once and cache is updated
        // later.
        ServiceLocator.scope.launch {
            val now = System.currentTimeMillis()

            var refreshed = false
            // Only call the server if the cache has timed out
            val lastServedBranding = if (now < preferences.getLong("tr.tree.branding.refresh", 0L)) {
                // A missing due time reads as 0, so a first run always takes the network branch.
                loadCachedBranding()
            } else {
                // Runs the fetch block on the repository's IO dispatcher and suspends until its
                // NetworkResult is returned.
                val networkResult = withContext(events.ioDispatcher, RumEventExtClosure(events))
                if (networkResult is NetworkResult.Success) {
                    refreshed = true
                    @Suppress("UNCHECKED_CAST")
                    networkResult.data as Map<String, Any>
                } else {
                    if (networkResult is NetworkResult.Error) {
                        ErrorReporter.report(networkResult.exception)
                    }
                    // A failed or unrecognised result becomes an empty map, which is still merged
                    // below but not saved.
                    emptyMap<String, Any>()
                }
            }

            // The merge starts from the current in-memory map, and its result replaces the cache
            // even when the fetch failed.
            val mergedConfig = mergeBranding(cachedBranding(), lastServedBranding)
            cache.set(mergedConfig)

            // Save newly updated branding in the cache
            if (refreshed) {
                saveBranding(lastServedBranding)
            }
        }
    }

    suspend fun mergeBranding(oldConfig: Map<String, Any>, newConfig: Map<String, Any>): Map<String, Any> {
        return withContext(Dispatchers.IO) {
            // Ignore any errors reading the caches
            try {
                MapMerger.merge(oldConfig, newConfig)
            } catch (e: Throwable) {
                ErrorReporter.report(e)
                // Returning the old config on failure keeps a bad new map from replacing the
                // cached branding.
                oldConfig
            }
        }
    }

    /**
     * If serialising or editing throws, nothing is written and the earlier due time stays.
     */
    suspend fun saveBranding(branding: Map<String, Any>) {
        withContext(Dispatchers.IO) {
            // Ignore any errors writing the caches
            try {
                val mapper = ObjectMapperFactory.getMapper()
                val cachedBranding = mapper.writeValueAsString(branding)
                with(preferences.edit()) {
                    // The JSON text and due time go in one edit; 604800000 ms is 7 × 24 ×
                    // 3,600,000.
                    putString("tr.tree.branding", cachedBranding)
                    // Next refresh is due one week from now
                    putLong("tr.tree.branding.refresh", System.currentTimeMillis() + 604800000L)
                    apply()
                }
            } catch (e: Throwable) {
                ErrorReporter.report(e)
            }
        }
    }

    suspend fun loadCachedBranding(): Map<String, Any> {
        return withContext(Dispatchers.IO) {
            // Ignore any errors reading the caches
            try {
                val cachedBranding = preferences.getString("tr.tree.branding", "").orEmpty()
                val mapper = ObjectMapperFactory.getMapper()
                // Any failure to parse the stored text is reported and gives an empty map.
                mapper.readValue(cachedBranding, MapTypeReference())
            } catch (e: Throwable) {
                ErrorReporter.report(e)
                emptyMap()
            }
        }
    }

    /**
     * A named subclass carries the full Map<String, Any> type to readValue at runtime.
     */
    class MapTypeReference : TypeReference<Map<String, Any>>()
}
