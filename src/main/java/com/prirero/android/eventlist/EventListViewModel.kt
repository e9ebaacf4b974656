/*
 * Holds the event list screen's state and actions. Database flows of events, accounts and the
 * active event become LiveData, and event rows are combined with rows that InvitationFlow builds
 * from accounts. User actions are reported through actionLogger and invitation failures through
 * errorLogger. Invitation loading picks a path by account type, and a 401 reply also removes the
 * account.
 */
package com.prirero.android.eventlist

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.eventlist.data.EventListActionType
import com.prirero.android.models.InvitationResponse
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.lifecycle.AbstractSavedStateViewModelFactory as AbstractSavedStateFactory
import androidx.lifecycle.ViewModel as BaseViewModel
import common.ErrorEvent
import o.ErrorReporter
import common.EventListAction
import common.EventRowsAndCategories
import o.LiveDataConverter
import common.LiveEvent
import common.MiscUtilsClosure26
import o.MiscUtilsKt
import common.MiscUtilsProvider
import androidx.savedstate.SavedStateRegistryOwner as SavedStateOwner
import androidx.lifecycle.MediatorLiveData as SaversSpanStyleSaverClosure2
import androidx.lifecycle.SavedStateHandle as StateHandle
import androidx.lifecycle.viewModelScope

/**
 * handle supplies only the fromActivation flag; dispatcher is used only for the flows behind
 * eventsRowList, while the email loader uses the repository's own ioDispatcher.
 */
class EventListViewModel(
    handle: StateHandle,
    internal val miscUtils: MiscUtilsKt = MiscUtilsProvider.instance(),
    dispatcher: CoroutineDispatcher = Dispatchers.IO
) : BaseViewModel() {

    @Suppress("UNCHECKED_CAST")
    class Factory(owner: SavedStateOwner, defaultArgs: Bundle?) : AbstractSavedStateFactory(owner, defaultArgs) {
        override fun <T : BaseViewModel> create(key: String, modelClass: Class<T>, handle: StateHandle): T {
            return EventListViewModel(handle) as T
        }
    }

    enum class EventTimeStatus(val statusString: String) {
        SELECTED("SELECTED"),
        TESTING("TESTING"),
        CURRENT("CURRENT"),
        UPCOMING("UPCOMING"),
        PAST("PAST"),
        UNKNOWN("UNKNOWN");

        companion object {
            fun fromString(data: String?): EventTimeStatus {
                // Matching ignores case, so "upcoming" gives UPCOMING; null or an unmatched string
                // such as "later" falls back to PAST rather than UNKNOWN.
                return values().find { it.statusString.equals(data, ignoreCase = true) } ?: PAST
            }
        }
    }

    /**
     * Carries the navigation actions produced by switchEvent and removeEventClicked.
     */
    val actionLogger = LiveEvent<EventListAction>()
    /**
     * Receives the 1700 and 1703 error events posted by eventsDataErrorReceived.
     */
    val errorLogger = LiveEvent<ErrorEvent>()
    internal val repository: MiscUtilsKt get() = miscUtils

    /** After an account is removed, its invitations are looked up once more (their events' workers are triggered). */
    internal suspend fun requestRemoval(account: DBAccount): InvitationResponse? = loadInvitation(account)
    /**
     * False when the fragment arguments carry no value for this key.
     */
    internal val fromActivation: Boolean =
        handle.get<Boolean>("EventListFragment#fromActivation") ?: false

    // The current event source is forwarded through a mediator observed by the closure
    val currentEvent: LiveData<PrireRoEvent> = SaversSpanStyleSaverClosure2<PrireRoEvent>().also { mediator ->
        mediator.addSource(
            miscUtils.database.getUploadWorkerDao().observeActiveEvent()
        ) { mediator.value = it }
    }

    /**
     * distinctUntilChanged drops consecutive equal account lists, so observers are not notified
     * again with the same data.
     */
    val accounts: LiveData<List<DBAccount>> = LiveDataConverter.toLiveData(
        miscUtils.database.getUploadWorkerDao().getAccounts()
            .distinctUntilChanged()
    )

    val events: LiveData<List<PrireRoEvent>> = LiveDataConverter.toLiveData(
        miscUtils.database.getUploadWorkerDao().observeEvents()
            .distinctUntilChanged()
    )

    // Event rows and account rows are built on the dispatcher and combined into one list
    val eventsRowList: LiveData<EventRowsAndCategories?> = LiveDataConverter.toLiveData(
        RemoteEventFlow(EventDtoFlow(miscUtils.database.getUploadWorkerDao().observeEvents().distinctUntilChanged()), this)
            .flowOn(dispatcher)
            .combine(
                InvitationFlow(miscUtils.database.getUploadWorkerDao().getAccounts().distinctUntilChanged(), this)
                    .flowOn(dispatcher),
                EventListViewModelEventsRowListClosure()
            )
    )

    /**
     * Runs the request on the repository's ioDispatcher, and an account without a token sends an
     * empty string. Success yields the data, an error is reported and yields null, and any other
     * result yields null.
     */
    internal suspend fun loadEmailInvitation(account: DBAccount): InvitationResponse? {
        val repository = MiscUtilsProvider.instance()
        val tplInvitationResponse: NetworkResult<InvitationResponse> = withContext(
            repository.ioDispatcher,
            MiscUtilsClosure26(account.token ?: "", repository)
        )

        return when (tplInvitationResponse) {
            is NetworkResult.Success -> tplInvitationResponse.data
            is NetworkResult.Error -> {
                // A missing HTTP code becomes 0, which eventsDataErrorReceived treats as a general
                // failure (1703), not as unauthorized.
                eventsDataErrorReceived(account, tplInvitationResponse.httpCode?.toInt() ?: 0)
                ErrorReporter.report(tplInvitationResponse.exception)
                null
            }
            else -> null
        }
    }

    /**
     * Unlike the email path, this method does not switch dispatcher itself, and a missing endpoint
     * is sent as an empty string; results are handled as in loadEmailInvitation.
     */
    internal suspend fun loadTPLInvitation(account: DBAccount): InvitationResponse? {
        val tplInvitationResponse = MiscUtilsProvider.instance().tplInvitation(
            account.endpoint ?: "",
            account.credentials
        )
        return when (tplInvitationResponse) {
            is NetworkResult.Success -> tplInvitationResponse.data
            is NetworkResult.Error -> {
                eventsDataErrorReceived(account, tplInvitationResponse.httpCode?.toInt() ?: 0)
                ErrorReporter.report(tplInvitationResponse.exception)
                null
            }
            else -> null
        }
    }

    /**
     * Only code 401 counts as unauthorized and posts 1700 before removing the account; every other
     * code, including 0 for a missing code, posts 1703.
     */
    private fun eventsDataErrorReceived(account: DBAccount, code: Int) {
        when (code) {
            401 -> {
                errorLogger.postEvent(ErrorEvent(1700, "account.tpl.unauthorized"))
                // Removal is launched in viewModelScope so this non-suspending method returns at
                // once, and it is cancelled if the view model is cleared first.
                viewModelScope.launch {
                    miscUtils.removeAccount(account)
                }
            }

            else -> {
                errorLogger.postEvent(ErrorEvent(1703, "account.tpl.invitations_failed"))
            }
        }
    }

    fun handleOnBackPressed(eventListFragment: EventListFragment) {
        // The closure receives both the fragment and this view model.
        viewModelScope.launch(
            block = EventListViewModelHandleOnBackPressedClosure(eventListFragment, this)
        )
    }

    internal suspend fun loadInvitation(account: DBAccount): InvitationResponse? {
        // Email and AccountLogin accounts share the email loader, ThirdPartyClient uses the
        // third-party loader, and any other type yields null without a request.
        return when (account.type) {
            DBAccount.Type.Email -> loadEmailInvitation(account)
            DBAccount.Type.ThirdPartyClient -> loadTPLInvitation(account)
            DBAccount.Type.AccountLogin -> loadEmailInvitation(account)
            else -> null
        }
    }

    fun switchEvent(event: PrireRoEvent, force: Boolean = false) {
        // An event that is already current closes the list with POP_FRAGMENT instead of switching,
        // while force set to true always sends SWITCH_EVENT.
        if (isCurrentEvent(event) && !force) {
            actionLogger.setEvent(EventListAction(EventListActionType.POP_FRAGMENT, event))
            return
        }
        actionLogger.setEvent(EventListAction(EventListActionType.SWITCH_EVENT, event))
    }

    /**
     * isEventSelected is checked first, so the && short-circuit keeps event from being read while
     * nothing is selected.
     */
    private fun isCurrentEvent(event: PrireRoEvent): Boolean {
        // The current event is a late-initialized value of the shared repository
        return MiscUtilsProvider.instance().isEventSelected &&
            MiscUtilsProvider.instance().event == event
    }

    fun removeEventClicked(event: PrireRoEvent) {
        viewModelScope.launch {
            miscUtils.removeEvent(event)
            // Sent only after removeEvent returns; if removal throws, no toolbar action is sent.
            actionLogger.setEvent(EventListAction(EventListActionType.CLEAR_TOOLBAR_NAVIGATION, null))
        }
    }

    /**
     * currentPrireRoEvent reads the shared repository directly and, unlike isCurrentEvent, does not
     * check whether the event has been initialized.
     */
    companion object {
        @JvmStatic
        fun currentPrireRoEvent(): PrireRoEvent = MiscUtilsProvider.instance().event

        /** Tells the event lock, through the fragment manager's results, that the list it opened is closing. */
        @JvmStatic
        fun markOpenedFromLock(fragmentManager: FragmentManager) {
            fragmentManager.setFragmentResult("openEventListFromEventLock", Bundle())
        }

        @JvmStatic
        fun clearFragmentManager(fragmentManager: FragmentManager) {
            // A null name with POP_BACK_STACK_INCLUSIVE pops every entry on the back stack.
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    /**
     * Adapts a Kotlin lambda to Runnable; f is a public mutable field, and run does nothing while
     * it is null.
     */
    class FunctionRunnable private constructor() : Runnable {
        @JvmField
        var f: (() -> Unit)? = null

        constructor(f: () -> Unit) : this() {
            this.f = f
        }

        override fun run() {
            f?.invoke()
        }
    }
}
