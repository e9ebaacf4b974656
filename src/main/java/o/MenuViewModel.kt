/*
 * Keeps the menu's UI state in one MutableStateFlow and rebuilds it from a navigation document, a
 * sync request, or a change in connection, translations or loaded event. loadMenu collects the
 * header and visible rows, then buildMenu turns them into Row objects on viewModelScope and
 * publishes a fresh state. Four flows subscribed in init patch that state: they add messages, set
 * the disconnected flag, refresh profile rows and stamp sync dates. navDocRows, updateFlag and
 * appEidPid are shared between these paths and decide whether a rebuild or a success message
 * happens.
 */
package o

import androidx.lifecycle.ViewModel as BaseViewModel
import androidx.lifecycle.viewModelScope
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import com.prirero.android.contentupdates.ContentUpdateManager
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.SpotManRowNavDoc
import com.prirero.android.models.navdoc.EnumNavDoc
import com.prirero.android.models.navdoc.RowNavDoc
import com.prirero.android.models.navdoc.RowRenderType
import com.prirero.android.spotmanmenu.rows.ItemRow
import com.prirero.android.spotmanmenu.rows.ProfileRow
import com.prirero.android.spotmanmenu.rows.Row
import com.prirero.android.spotmanmenu.rows.SyncRow
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.utils.RenderValues
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

/**
 * View model of the SpotMan menu.
 */
class MenuViewModel(
    private val themeHelper: ThemeHelper = ThemeHelper.getInstance(),
    internal val dateHolder: SyncStatus = Injector.syncStatus(),
    internal val miscUtils: EventSession = Injector.eventSession(),
    private val itemSubtitleProvider: ItemSubtitleProvider = Injector.itemSubtitleProvider(),
    private val resourceTimings: NetworkStateMonitor = Injector.networkStateMonitor(),
    contentUpdateManager: ContentUpdateManager = Injector.contentUpdateManager(),
) : BaseViewModel() {

    /**
     * Element list of the last built menu; buildMenu compares against it to skip identical
     * rebuilds, and updateEventInfo empties it so the next load always rebuilds.
     */
    internal var navDocRows: List<RowNavDoc> = listOf()
    /**
     * Set by sync() when a sync is requested and cleared by the first syncCompleted emission after
     * it, so only requested syncs produce a success message.
     */
    internal val updateFlag = AtomicBoolean(false)

    /**
    Initial values correspond to SpotMan`s Loading... screen state
     */
    @JvmField
    val rowsFlow: MutableStateFlow<MenuUiState<List<Row>>> =
        MutableStateFlow(MenuUiState(isLoading = true, isInOfflineMode = miscUtils.isInOfflineMode()))

    /**
     * Read-only view of rowsFlow for observers; all writes go through rowsFlow.
     */
    @JvmField
    val rows: StateFlow<MenuUiState<List<Row>>> = rowsFlow.asStateFlow()
    /**
     * Event key of the menu currently shown; compared in updateEventInfo to tell a new event from
     * a reload of the same one.
     */
    internal var appEidPid: String? = miscUtils.event?.appEIDPID

    // cache a formatter
    private val formatter: DateTimeFormatter by lazy { DateTimeFormat.forPattern("") }

    init {
        // Notify the UI when translations have been updated
        contentUpdateManager.translationsUpdateFlow
            .onEach {
                // The messages list is copied before appending, so the emitted state is a new
                // object and the previous state's list is left untouched.
                rowsFlow.update {
                    it.copy(
                        messages = it.messages.toMutableList().apply { add(TranslationsUpdatedMessage) }
                    )
                }
            }
            .launchIn(viewModelScope)

        resourceTimings.connectionState()
            .onEach { state ->
                rowsFlow.update { it.copy(isDisconnected = state == ConnectionState.Disconnected) }
                // Runs after the disconnected flag is written, so default rows can appear as soon
                // as a usable connection is reported while the menu is still empty.
                showDefaultRowsIfNeeded(state)
            }
            .launchIn(viewModelScope)

        MenuViewModelRead(miscUtils.eventLoaded, this)
            .onEach {
                // Each emission refreshes profile rows and, if the event key changed, resets the
                // menu to its loading state.
                updateEventInfo()
            }
            .launchIn(viewModelScope)

        dateHolder.syncCompleted()
            .onEach {
                // compareAndSet reads and clears the flag in one step, so a completion that
                // arrives with no pending request changes nothing and one request yields at most
                // one success message.
                if (updateFlag.compareAndSet(true, false)) {
                    rowsFlow.update {
                        it.copy(
                            rows = it.rows?.let { rows -> updateSyncDates(rows) },
                            isSyncing = false,
                            showLoader = false,
                            messages = it.messages.toMutableList().apply { add(KeyedMessage("sync.success")) }
                        )
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    fun loadMenu(
        navigationDoc: EnumNavDoc,
        isEdit: Boolean = false,
    ) {
        // The destructured data node is handed on to buildMenu together with the ordered elements.
        val (elements, data) = collectNavElements(navigationDoc)
        buildMenu(elements, data, isEdit)
    }

    /**
     * Starts a sync, or reports a cooldown when no sync is allowed yet.
     */
    fun sync(isInCoolDownPeriodAttr: Boolean = false) {
        // canSync is read once so that the state update and the request below agree on the same
        // answer.
        val hasSyncPassed = dateHolder.canSync()
        rowsFlow.update { state ->
            when (hasSyncPassed) {

            // Show the sync progress until the sync has finished
                true -> state.copy(
                    isSyncing = !isInCoolDownPeriodAttr,
                    showLoader = isInCoolDownPeriodAttr
                )

            // Syncing is on cooldown
                false -> state.copy(
                    messages = state.messages.toMutableList().apply {
                        // On cooldown the only change is this message; no sync is requested and
                        // updateFlag stays false.
                        add(KeyedMessage("sync.cooldown"))
                    }
                )
            }
        }
        // For example, sync(false) when allowed sets isSyncing true and showLoader false, then
        // marks the sync as requested so the next syncCompleted clears both.
        if (hasSyncPassed) {
            dateHolder.setSyncRequested(true)
            updateFlag.set(true)
        }
    }

    private fun buildMenu(
        elements: List<RowNavDoc>,
        data: JsonNode,
        isEdit: Boolean,
    ) {
        // Parsed as (!isEdit && same elements) || not ready: an edit forces a rebuild of an
        // unchanged list, but nothing is built while the network monitor is not ready.
        if (!isEdit && navDocRows == elements || !resourceTimings.isReady()) {
            return
        }
        // Stored before the coroutine runs, so a second identical call made meanwhile also returns
        // early.
        navDocRows = elements
        val mutableRows = elements.toMutableList()
        // Move SyncRow to end of menu
        val index = mutableRows.indexOfFirst { it.rowRenderType == RowRenderType.SyncRow }
        // Only the first SyncRow moves, e.g. [Sync, A, B] becomes [A, B, Sync]; with none present
        // the order is kept.
        if (index >= 0) {
            val rowNavDoc = mutableRows[index]
            mutableRows.removeAt(index)
            mutableRows.add(rowNavDoc)
        }
        viewModelScope.launch {
            val rows = mutableRows
                .mapNotNull { element ->
                    when (element.rowRenderType) {
                        in listOf(
                            RowRenderType.SpotManNewProfileRow,
                            RowRenderType.SpotManProfileRow
                        ) -> {
                            // A profile element becomes a ProfileRow only while an event is
                            // loaded; without one it falls through to the generic row builder
                            // below.
                            miscUtils.event?.let {
                                return@mapNotNull createProfileRow(element)
                            }
                        }
                        else -> {}
                    }
                    // Any exception while building a row yields null, and mapNotNull drops that
                    // row instead of failing the whole menu; rows whose raw "visible" value is
                    // anything but false are kept.
                    kotlin.runCatching {
                        // Rows hidden through their "visible" param are left out
                        RowInfoBuilder<BaseRowInfo>(element).buildRowInfo(element.dataSource?.params.orEmpty())
                            ?.takeIf { it.rawData?.get("visible") != false }
                            ?.let { info ->
                                RowFactory.create(
                                    info,
                                    element,
                                    dateHolder.getLastSyncTime() ?: DateTime.now()
                                )
                            }
                    }.getOrNull()
                }
                .let { applySubtitles(it) }
                .also { setMenuItems(it) }

            // Builds a new MenuUiState instead of copying, so apart from rows and offline mode
            // every field takes its constructor default and earlier messages are dropped.
            rowsFlow.update {
                MenuUiState(
                    rows = rows,
                    isInOfflineMode = miscUtils.isInOfflineMode()
                )
            }
        }
    }

    // For known keys return defined values
    private fun resolveSubtitle(key: String): String {
        // "labelMyProfile" and "nothing" resolve without an event; every other key needs one and
        // throws when it is null, and unknown keys are looked up in the user map, with missing or
        // non-string values giving "".
        return when (key) {
            "labelMyProfile" -> Localizer.translate("section_title.my_profile")
            "eventName" -> (miscUtils.event ?: throw UninitializedPropertyAccessException("")).eventName
            "nothing" -> ""
            else -> (miscUtils.event ?: throw UninitializedPropertyAccessException(""))
                .user.getOrDefault(key, "") as? String ?: ""
        }
    }

    private fun collectNavElements(navigationDoc: EnumNavDoc): Pair<List<RowNavDoc>, JsonNode> {
        // The theme's nav node for this document; it is edited below when the banner layout is on.
        var data: JsonNode = themeHelper.currentTheme().getNav(navigationDoc)
        val orderedElements = mutableListOf<RowNavDoc>()
        orderedElements.addAll(navigationDoc.headers)
        val navDocElements = visibleElements(navigationDoc)
        // Headers always come first, followed by the visible elements, in their original order.
        if (navigationDoc.isBannerLayoutEnabled()) {
            // Banner layouts render the profile row with the new profile row nav
            useNewProfileRow(navDocElements)
            // The node is assumed to be an ObjectNode; the value stored under "profilerow_nav" is
            // copied to "profile_new_row_nav" so the renamed row still finds its nav data.
            data = (data as ObjectNode).set<JsonNode>(
                "profile_new_row_nav",
                data["profilerow_nav"]
            )
        }
        orderedElements.addAll(navDocElements)
        return Pair(orderedElements, data)
    }

    private fun visibleElements(navigationDoc: EnumNavDoc?): List<SpotManRowNavDoc> {
        // A null document gives an empty list; a document with null elements throws at the !!
        // below.
        if (navigationDoc == null) {
            return listOf()
        }
        // Elements shown in the nav bar are left out of the menu; the unchecked cast assumes every
        // element is a SpotManRowNavDoc.
        @Suppress("UNCHECKED_CAST")
        return navigationDoc.elements!!
            .filterNot { (it as SpotManRowNavDoc).isInNavBar() } as List<SpotManRowNavDoc>
    }

    private fun useNewProfileRow(navElements: List<SpotManRowNavDoc>) {
        // The render type is changed in place and only when exactly one element uses
        // "profilerow_nav"; with none or several, nothing changes.
        navElements.filter { it.renderInfo.rowNavRenderType == "profilerow_nav" }.let {
            it.takeIf { it.size == 1 }?.get(0)
        }?.renderInfo?.rowNavRenderType = "profile_new_row_nav"
    }

    // Resets the menu when another event has been loaded
    private suspend fun updateEventInfo() {
        // Profile rows are refreshed on every event emission, even when the event key has not
        // changed.
        refreshProfileRows()
        val newAppEidPid = (miscUtils.event ?: throw UninitializedPropertyAccessException("")).appEIDPID
        // Same key means the same event, so the rows stay as they are; otherwise the loading state
        // is shown and the menu is rebuilt on the next load.
        if (appEidPid == newAppEidPid) {
            return
        }
        rowsFlow.emit(MenuUiState(isLoading = true, isInOfflineMode = miscUtils.isInOfflineMode()))
        appEidPid = newAppEidPid
        onEventChanged()
        // Cleared so the equality check in buildMenu cannot skip the rebuild for the new event.
        navDocRows = emptyList()
    }

    /**
     * Only SyncRow entries change; the current time is used when no last sync time is recorded.
     */
    internal fun updateSyncDates(rows: List<Row>): List<Row> {
        return rows.map { row ->
            when (row) {
                is SyncRow -> row.copy(
                    lastUpdateDate = formatter.print(dateHolder.getLastSyncTime() ?: DateTime.now())
                )

                else -> row
            }
        }
    }

    internal fun setMenuItems(rows: List<Row>) {
        // Without a loaded event nothing is launched and the rows are not passed on.
        if (miscUtils.event != null) {
            viewModelScope.launch(block = SetMenuItemsCoroutine(this, rows))
        }
    }

    internal fun createProfileRow(
        rowNavDoc: RowNavDoc,
    ): ProfileRow {
        val defaultParams = mapOf<String, Any>()
        // Missing data source params are treated as an empty map, so every lookup below falls back
        // to its default.
        val params = rowNavDoc.dataSource?.params ?: defaultParams

        // Throws when no event is loaded; buildMenu calls this only after checking that the event
        // is non-null.
        val user = miscUtils.event
            ?: throw UninitializedPropertyAccessException("")

        // A missing or non-string subtitle param becomes "", which then resolves through the
        // user-map branch of resolveSubtitle.
        val subtitleKey = params.getOrDefault("subtitle", "") as? String ?: ""

        return ProfileRow(
            title = user.userFirstName + " " + user.userLastName,
            subtitle = resolveSubtitle(subtitleKey),
            subtitleKey = subtitleKey,
            userPhotoPath = "${user.userId}-photo/photo",
            forceInitials = params.getOrDefault("disable_user_photo", false) as? Boolean
                ?: false,
            banner = params.getOrDefault("banner", "") as? String ?: "",
            key = rowNavDoc.id ?: "",
            eventLinks = rowNavDoc.getNavEventSpecs()
                .map { TemplateRenderer.render(it.target, RenderValues(emptyMap())) },
            themeOverride = rowNavDoc.getRowThemeOverride()
        )
    }

    // Shows the default rows unless offline or connecting, while no rows are loaded
    internal fun showDefaultRowsIfNeeded(state: ConnectionState) {
        // Defaults are shown only when the state is neither Disconnected nor Unknown and rows are
        // null or empty, so a loaded menu is never replaced.
        if (state !in listOf(
                ConnectionState.Disconnected,
                ConnectionState.Unknown
            ) && rowsFlow.value.rows.isNullOrEmpty()
        ) {
            // Also clears isLoading so the loading screen gives way to the default rows.
            val defaultRows = DefaultMenuRows.create(miscUtils)
            rowsFlow.update {
                it.copy(rows = defaultRows, isLoading = false)
            }
        }
    }

    internal fun applySubtitles(
        rows: List<Row>,
    ): List<Row> {
        // Only ItemRow entries get a new subtitle from the provider; other rows pass through
        // unchanged.
        return rows.map {
            when (it) {
                is ItemRow -> it.copy(subtitle = itemSubtitleProvider.getSubtitle(it))
                else -> it
            }
        }
    }

    /**
     * Null rows stay null; when a ProfileRow exists but no event is loaded, the update throws.
     */
    internal fun refreshProfileRows() {
        rowsFlow.update { state ->
            state.copy(
                rows = state.rows?.map {
                    // Title, subtitle and photo path are rebuilt from the current event, while
                    // subtitleKey and the other fields are kept.
                    when (it) {
                    // Update profile row if event data changed
                        is ProfileRow -> it.copy(
                            title = "${(miscUtils.event ?: throw UninitializedPropertyAccessException("")).userFirstName} " +
                                "${(miscUtils.event ?: throw UninitializedPropertyAccessException("")).userLastName}",
                            subtitle = resolveSubtitle(it.subtitleKey),
                            userPhotoPath = "${(miscUtils.event ?: throw UninitializedPropertyAccessException("")).userId}-photo/photo"
                        )

                        else -> it
                    }
                }
            )
        }
    }

    companion object {

        // Invoked once the menu has switched to another event
        @JvmStatic
        fun onEventChanged() {
        }
    }
}
