/*
 * Holds the bottom navigation tabs, their enabled or disabled state and badge events, and exposes
 * them to the UI as LiveData. fetchSource reads the navigation config from the repository's event,
 * filters and sorts the BottomNavItems, and passes them through loadContent. loadContent points
 * each item's badge callback back to this ViewModel and writes the offline-capable tabs back into
 * the event. The init block refetches on translation updates and combines debounced connection
 * states with the current items to publish one TabState per tab. Once registerReloadReceiver is
 * called, a local broadcast remembers the selected tab and refetches; onCleared undoes the
 * receiver, the item reload registrations and the TabNavigation registration.
 */
package com.prirero.android.bottombar

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.PointF
import android.media.AudioTrack
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.asFlow
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.node.MissingNode
import com.prirero.android.NavDirectionsType
import com.prirero.android.bottombar.data.BottomNavItem
import com.prirero.android.contentupdates.ContentUpdateManager
import com.prirero.android.functions.PrireRoFunction
import com.prirero.android.spotmanmenu.rows.TabBarItemRow
import com.prirero.android.utils.ObjectMapperFactory
import com.vattenfall.prirero.R
import o.ActionDispatcher
import o.OfflineActionChecker
import androidx.localbroadcastmanager.content.LocalBroadcastManager as AppConfig
import androidx.lifecycle.ViewModel as BaseRumScope
import o.ClassResolver as CipherLoader
import o.CipherState
import o.PrireRoRepository as EventStore
import androidx.lifecycle.MutableLiveData as LiveEvent
import androidx.lifecycle.MutableLiveData as LiveValue
import o.AppState as NetworkMonitor
import o.ConnectionState as NetworkState
import o.ServiceLocator
import common.TabNavigation
import o.NetworkWatcher
import o.PendingSelection as ValuePair
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Dependencies default to ServiceLocator or singleton instances. manager is used only by the init
 * block and is not kept as a property.
 */
class BottomNavigationViewModel(
        private val helper: EventStore = ServiceLocator.repository,
        private val appConfig: AppConfig = ServiceLocator.appConfig,
        private val timings: NetworkMonitor = NetworkMonitor.getInstance(),
        manager: ContentUpdateManager = ServiceLocator.contentUpdateManager,
) : BaseRumScope(), BottomNavItem.OnBottomNavigationItemReload {

    /**
     * Index of the last tab chosen through selectTab, taken from the item's position, which
     * loadContent sets to its list index. It stays 0 until a tab is selected.
     */
    private var selectedPosition = 0

    /**
     * Title and index of the tab that was selected when a reload broadcast arrived. It is set here
     * and read back only through its getter and setter.
     */
    private var pendingSelection: ValuePair<String, Int>? = null

    private val bottomNavItems = LiveValue<List<BottomNavItem>>()

    /**
     * The same instance must be passed to register in init and to unregister in onCleared, or
     * TabNavigation keeps a reference to a cleared ViewModel.
     */
    private val tabNavigator = TabNavigation.Navigator { selectTab(it) }

    init {
        // Every translation update triggers a full refetch of the items for as long as
        // viewModelScope is active.
        manager.translationsUpdateFlow
            .onEach { fetchSource() }
            .launchIn(viewModelScope)

        // A connection state must hold for 1000 ms before it is used. combine also re-runs when a
        // new item list arrives. Example: with 5 items and Disconnected, indexes 0 and 4 stay
        // Enabled, and 1 to 3 are Disabled unless they are offline-enabled.
        timings.getConnectionStates()
            .debounce(1000L)
            .combine(bottomNavItems.asFlow()) { state, items ->
                // Outside the first and last tab, items that are not available offline get disabled
                fun updateOfflineTabs(tabs: List<BottomNavItem>) {
                    tabItems.setValue(
                            tabs.mapIndexed { index, item ->
                                if (index != 0 && index != tabs.lastIndex && !isAvailableOffline(item)) {
                                    Disabled(index)
                                } else {
                                    Enabled(index)
                                }
                            }
                    )
                }

                when (state) {
                    // When connected, every tab is enabled whether or not it supports offline use.
                    NetworkState.Connected -> tabItems.setValue(List(items.size) { Enabled(it) })
                    // Unknown and any other state leave the last published tab states as they are.
                    NetworkState.Unknown -> Unit
                    NetworkState.Disconnected -> updateOfflineTabs(items)
                    NetworkState.NoInternet -> updateOfflineTabs(items)
                    else -> Unit
                }
            }
            .launchIn(viewModelScope)

        // Lets TabNavigation route tab selection by title into selectTab.
        TabNavigation.register(tabNavigator)
    }

    private val logger = LiveEvent<Void>()

    /**
     * One entry per item index, rebuilt whole on each connection or item change.
     */
    private val tabItems = LiveValue<List<TabState>>()

    /**
     * Holds only the latest badge event; each show or remove replaces the previous one.
     */
    private var badgeEvents = LiveValue<BadgeEvent>()

    val pages: LiveData<List<BottomNavItem>>
        get() = bottomNavItems


    fun getLogger(): LiveEvent<Void> {
        return logger
    }


    /**
     * Both getters return the same tabItems object, once with its mutable type and once read-only.
     */
    val tabItemsLiveData: LiveValue<List<TabState>>
        get() = tabItems

    val tabItemsData: LiveData<List<TabState>>
        get() = tabItems

    val badgeLiveData: LiveData<BadgeEvent>
        get() = badgeEvents


    fun getSelectedPosition(): Int {
        return selectedPosition
    }


    fun fetchSource() {
        // allNavs is indexed by a key string that decode produces below.
        val configs = helper.event.allNavs
        val key = arrayOfNulls<Any>(1)
        // decode returns nothing and writes its result into key[0], which is read on the next
        // line.
        decode((ViewConfiguration.getTapTimeout() shr 16) + 64399, charArrayOf(), key)
        // If the section is missing or not a map, this returns early and the previous item list
        // stays published.
        val section = configs[(key[0] as String).intern()] as? Map<*, *> ?: return
        // Jackson converts the entry into BottomNavItems. A missing entry also returns early.
        val items = ObjectMapperFactory.getMapper().convertValue(section[""] ?: return, object : TypeReference<List<BottomNavItem>>() {})
        // Untitled items are dropped, and for a repeated title only the first occurrence is kept;
        // the rest are then sorted by configured position. Example: A(2), B(1), A(0) becomes A(2),
        // B(1), which sorts to B, A.
        val bottomBarItems = items
            .asSequence()
            .filter { it.title != null }
            .distinctBy { it.title }
            .sortedBy { it.position }
            .toList()
        // setValue must run on the main thread, which viewModelScope's dispatcher provides.
        viewModelScope.launch {
            bottomNavItems.setValue(loadContent(bottomBarItems))
        }
    }


    /**
     * The intent's contents are ignored; any matching broadcast triggers a reload.
     */
    private val reloadReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            onReloadReceived()
        }
    }

    /**
     * The UI must call this for reloads to happen. The receiver is registered with the local
     * broadcast manager for this one action.
     */
    fun registerReloadReceiver() {
        appConfig.registerReceiver(reloadReceiver, IntentFilter("event_data_replicated_and_calculated"))
    }

    private fun unregisterReloadReceiver() {
        appConfig.unregisterReceiver(reloadReceiver)
    }


    fun getPendingSelection(): ValuePair<String, Int>? {
        return pendingSelection
    }

    fun setPendingSelection(pendingSelection: ValuePair<String, Int>?) {
        this.pendingSelection = pendingSelection
    }


    /**
     * Reload items on relevant changes
     */
    fun onReloadReceived() {
        // getOrNull makes a missing or too-short list give a null pendingSelection instead of
        // throwing.
        val selectedItem = bottomNavItems.value?.getOrNull(selectedPosition)

        pendingSelection = selectedItem?.let {
            ValuePair(it.title, selectedPosition)
        }

        // The old items' reload registrations are removed before clearRatings refetches, which
        // builds and registers the new items.
        unregisterItemReloads()
        clearRatings()
    }

    private fun unregisterItemReloads() {
        // pages is null before the first fetch, so there is nothing to unregister.
        val items = pages.value ?: listOf()
        for (tab in items) {
            tab.unregisterItemReload()
        }
    }

    private fun clearRatings() {
        fetchSource()
    }

    /**
     * Mutates each item in place: its badge callback becomes this ViewModel, and its position is
     * overwritten with its list index. Badge positions, selectedPosition and TabState indexes
     * therefore all follow list order. Example: configured positions 3, 7, 9 become 0, 1, 2.
     */
    fun loadContent(list: List<BottomNavItem>): List<BottomNavItem> {
        for ((index, item) in list.withIndex()) {
            item.initBadge(this)
            item.position = index
        }
        // Only offline-enabled tabs become TabBarItemRows. actions is cast without a check to a
        // list of maps.
        val homeMenuItems = list
            .filter { isAvailableOffline(it) }
            .map { tab ->
                TabBarItemRow(
                    tab.title,
                    null,
                    tab.imgUrl, tab.actions as List<Map<String, Any>>,
                    tab.id, MissingNode.getInstance(), true
                )
            }
        updateMenuItemsForOffline(homeMenuItems)
        return list
    }

    private fun updateMenuItemsForOffline(list: List<TabBarItemRow>) {
        // Nothing is stored until the repository's event is initialized.
        if (!helper.isEventInitialized) return

        // The conversion and write run in a coroutine, so they happen after loadContent has
        // already returned the list.
        viewModelScope.launch {
            val event = helper.event
            val items = list.map { row ->
                ObjectMapperFactory.getMapper().convertValue(row, object : TypeReference<Map<String, Any>>() {})
            }
            // Replaces the whole bottomBarItems value with a single "items" entry.
            event.bottomBarItems = mapOf("items" to items)
            helper.write(event)
        }
    }

    fun selectTab(title: String): Boolean {
        // Returns false when there are no items or no matching title, and selectedPosition is left
        // unchanged.
        val items = pages.value?.takeIf { it.isNotEmpty() } ?: return false

        val selectedItem = items.firstOrNull {
            it.title == title
        } ?: return false
        // Selecting the first tab while offline dispatches the offline home presentation instead
        // of that tab's own actions.
        if (selectedItem == items.firstOrNull() && !NetworkWatcher.isOnline()) {
            //Home becomes home for offline
            ActionDispatcher.dispatch(
                    mapOf(
                            "method" to "presentNav",
                            "params" to mapOf(
                                    "" to "offline_home",
                                    "_tab_id" to 0
                            )
                    )
            )
            selectedPosition = selectedItem.position
            return true
        }
        // Each action gets a _tab_id parameter holding the position as a string and is dispatched
        // in list order. The offline branch passes 0 as an Int instead.
        for (menu in selectedItem.actions) {
            PrireRoFunction.addParam(
                    menu,
                    ValuePair("_tab_id", selectedItem.position.toString())
            )
            ActionDispatcher.dispatch(menu)
        }
        selectedPosition = selectedItem.position
        return true
    }

    /**
     * Shows the count when it is positive, or when displayEmptyBadge is set even for zero or
     * negative values; otherwise the badge is removed. Example: value 0 with displayEmptyBadge
     * false gives Remove.
     */
    override fun reloadBadge(position: Int, value: Int, displayEmptyBadge: Boolean) {
        when {
            value > 0 -> {
                showBadge(position, value)
            }
            displayEmptyBadge -> {
                showBadge(position, value)
            }
            else -> {
                removeBadge(position)
            }
        }
    }

    private fun showBadge(position: Int, value: Int) {
        this.badgeEvents.setValue(
                BadgeEvent(
                        BadgeEvent.Event.Show,
                        position,
                        value,
                )
        )
    }

    private fun removeBadge(position: Int) {
        this.badgeEvents.setValue(
                BadgeEvent(
                BadgeEvent.Event.Remove,
                position
        ))
    }

    override 
    /**
     * Releases everything this ViewModel registered, so no receiver or navigator points at it
     * after it is cleared.
     */
    fun onCleared() {
        super.onCleared()
        unregisterReloadReceiver()
        unregisterItemReloads()
        TabNavigation.unregister(tabNavigator)
    }

    /** A tab is available offline when o.OfflineActionChecker finds one of its actions enabled offline. */
    private fun isAvailableOffline(item: BottomNavItem): Boolean = OfflineActionChecker().isBottomNavItemOfflineEnabled(item)

    companion object {

        // Byte table read by methodName; each byte after the first lowers the running byte value.
        @JvmField
        val scrambleTable: ByteArray = byteArrayOf()

        const val scrambleSeed: Int = 204

        // Combined by xor with a constant in decode to form the mask applied to each value.
        private var cipherToken: Long = -3620806837939131333L

        // Static and mutable, so every instance and Java caller shares one value; it starts at the
        // home fragment.
        @JvmStatic
        var currentDestinationId: Int = R.id.fragment_home

        @JvmStatic
        val navDirections: HashMap<Int, NavDirectionsType> = HashMap()

        // Maps tab indexes 0 to 4 to fragment ids; any index above 4 has no entry.
        @JvmStatic
        val tabIndexMap: Map<Int, Int> = mapOf(
                0 to R.id.fragment_home,
                1 to R.id.fragment_bottom_1,
                2 to R.id.fragment_bottom_2,
                3 to R.id.fragment_bottom_3,
                4 to R.id.fragment_bottom_4
        )

        // Decodes a scrambled string into out[0]
        private fun decode(key: Int, chars: CharArray, out: Array<Any?>) {
            // For each input char, a reflectively loaded static method turns the char code and
            // state into a long. The long is masked by xor, and a second method is called with the
            // state. A second pass turns each stored long into a char.
            val state = CipherState()
            state.key = key
            val length = chars.size
            val values = LongArray(length)
            state.index = 0
            while (state.index < chars.size) {
                val index = state.index
                val c = chars[state.index]
                val b: Byte = 0
                val value = try {
                    val args = arrayOf<Any?>(c.code, state, state)
                    val cipherClass = CipherLoader.loadClass(
                            ExpandableListView.getPackedPositionChild(0L) + 4,
                            1087 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                            (26894 - KeyEvent.getDeadChar(0, 0)).toChar()
                    ) as Class<*>
                    cipherClass.getMethod(methodName(b, b.toShort(), b.toInt()), Integer.TYPE, Any::class.java, Any::class.java)
                            .invoke(null, *args) as Long
                } catch (e: Throwable) {
                    // Reflection wraps thrown exceptions, so the cause is rethrown to surface the
                    // underlying error.
                    throw e.cause ?: e
                }
                // Results are stored at the index read before the state-advancing call, so that
                // call cannot shift where a value lands.
                values[index] = value xor (cipherToken xor -0x0e964407f0645fb1L)
                try {
                    val args = arrayOf<Any?>(state, state)
                    val maxVolume = AudioTrack.getMaxVolume()
                    (CipherLoader.loadClass(
                            2 - TextUtils.lastIndexOf("", '0', 0, 0),
                            1191 - TextUtils.getOffsetBefore("", 0),
                            ((if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) - 1).toChar()
                    ) as Class<*>)
                            .getMethod(methodName(b, b.toShort(), (b + 1).toByte().toInt()), Any::class.java, Any::class.java)
                            .invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            val result = CharArray(length)
            state.index = 0
            while (state.index < chars.size) {
                // toInt().toChar() keeps only the low 16 bits of each long.
                result[state.index] = values[state.index].toInt().toChar()
                try {
                    val args = arrayOf<Any?>(state, state)
                    val pointLength = PointF.length(0.0f, 0.0f)
                    val cipherClass = CipherLoader.loadClass(
                            (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1) + 3,
                            KeyEvent.keyCodeFromString("") + 1191,
                            Color.red(0).toChar()
                    ) as Class<*>
                    val b: Byte = 0
                    cipherClass.getMethod(methodName(b, b.toShort(), (b + 1).toByte().toInt()), Any::class.java, Any::class.java)
                            .invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            out[0] = String(result)
        }

        // Builds a reflective method name from scrambleTable
        private fun methodName(b: Byte, s: Short, i: Int): String {
            // With s 0, the length is 1, so the loop stores only the first byte and returns. That
            // byte is 105 - 2i: i 0 gives 105, and i 1 gives 103.
            val length = s * 3 + 1
            val table = scrambleTable
            var value = 105 - i * 2
            var offset = 3 - b * 4
            val bytes = ByteArray(length)
            val last = length - 1
            if (table == null) {
                value = last + -offset
            }
            var pos = 0
            while (true) {
                bytes[pos] = value.toByte()
                if (pos == last) {
                    // This constructor builds each char from the byte with a zero high byte.
                    return java.lang.String(bytes, 0).toString()
                }
                offset++
                pos++
                value += -table[offset]
            }
        }
    }


    /**
     * position is the tab's list index; value is the badge count.
     */
    data class BadgeEvent(
            val event: Event,
            val position: Int,
            val value: Int
    ) {
        /**
         * Remove events use this constructor, so their value is always 0.
         */
        constructor(event: Event, position: Int) : this(event, position, 0)

        enum class Event {
            Show,
            Remove
        }
    }

    /**
     * position is the tab's index in the current item list, matching the indexes used in the init
     * block.
     */
    sealed class TabState(open val position: Int)

    data class Disabled(override val position: Int) : TabState(position)

    data class Enabled(override val position: Int) : TabState(position)

}
