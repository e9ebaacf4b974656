/*
 * Holds one bottom-navigation entry read from JSON by Jackson, and can drive a live badge for it.
 * Calling initBadge turns part of the badge node into a DataSource, builds a SourceLoader keyed by
 * the item id, loads the badge once and then registers a receiver for that source's reload
 * triggers. Each trigger runs the load again on a coroutine and passes the first Badge it gets to
 * the listener, along with this item's position. unregisterItemReload detaches the receiver.
 */
package com.prirero.android.bottombar.data

import android.graphics.drawable.Drawable
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.appreload.AppReloadFilter
import com.prirero.android.appreload.receivers.SimpleAppReloadReceiver
import com.prirero.android.models.DataSource
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.ReloadTriggers
import androidx.localbroadcastmanager.content.LocalBroadcastManager as AppConfig
import o.ServiceLocator as AppScopes
import java.io.Serializable
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import app.MainApplication

data class BottomNavItem(
    @JsonProperty("_id") val id: String = "",
    @JsonProperty("title") val title: String = "",
    @JsonProperty("img") val imgUrl: String = "",
    @JsonProperty("badge") val badgeNode: JsonNode? = null,
    @JsonProperty("actions") val actions: List<Map<String, Any?>> = ArrayList(),
) : Serializable {

    /**
     * The listener gets this position with every badge, so set it before initBadge or the wrong
     * slot updates.
     */
    var position: Int = 0

    var ds: DataSource? = null

    private var sourceLoader: SourceLoader? = null

    private var listener: OnBottomNavigationItemReload? = null

    var drawable: Drawable? = null

    /**
     * Kept as a single instance so unregisterItemReload removes exactly the receiver that
     * registerItemReload added.
     */
    private val badgesReceiver = object : SimpleAppReloadReceiver() {
        override fun onReloadTriggered() {
            updateBadgeFromDs()
        }
    }

    private fun registerItemReload(triggers: ReloadTriggers) {
        AppConfig.getInstance(MainApplication.getInstance())
            .registerReceiver(badgesReceiver, AppReloadFilter(triggers))
    }

    fun unregisterItemReload() {
        AppConfig.getInstance(MainApplication.getInstance())
            .unregisterReceiver(badgesReceiver)
    }

    /**
     * Does nothing if badgeNode is null or the expected child is missing. The listener is stored
     * only when that child exists.
     */
    fun initBadge(listener: OnBottomNavigationItemReload) {
        badgeNode?.let { node ->
            if (node.get("") != null) {
                this.listener = listener
                val dataSource = ObjectMapperFactory.getMapper()
                    .convertValue(node.path(""), DataSource::class.java)
                this.ds = dataSource
                dataSource?.let {
                    this.sourceLoader = SourceLoader.forDataSource(it, id)
                    // The first load runs before registering, so the badge appears without waiting
                    // for a trigger.
                    updateBadgeFromDs()
                    registerItemReload(dataSource.reloadTriggers)
                }
            }
        }
    }

    // Loads the badge from the data source and hands it to the listener.
    private fun updateBadgeFromDs() {
        AppScopes.scope.launch {
            sourceLoader?.let { loader ->
                loader.consumed.set(false)
                loader.espressoIdlingResource

                val badgeFlow = loader.load<Badge>()
                // Only the flow's first value is used. A null or empty flow leaves the badge as it
                // is.
                badgeFlow?.firstOrNull()?.let { badge ->
                    this@BottomNavItem.listener?.reloadBadge(
                        this@BottomNavItem.position,
                        badge.badge,
                        badge.displayEmptyBadge,
                    )
                }
            }
        }
    }

    interface OnBottomNavigationItemReload {
        fun reloadBadge(position: Int, value: Int, displayEmptyBadge: Boolean)
    }

    companion object {
        private const val serialVersionUID: Long = 8035436846343222708L
    }
}
