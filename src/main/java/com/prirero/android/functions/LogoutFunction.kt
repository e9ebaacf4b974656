/*
 * Logs the user out of the active event. When an event is initialized, it writes the event through
 * the repository and revokes the invitation tokens of accounts invited to its act code. It then
 * clears the selected act code, deactivates the event and navigates to the event list. All of this
 * runs in coroutines on the injected scope. Deactivation waits for the first revocation callback,
 * or runs at once when no invited account holds a token.
 */
package com.prirero.android.functions

import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.eventlist.EventListFragment
import com.vattenfall.prirero.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean
import o.ServiceLocator as AppContainer
import o.Logger as AppLogger
import o.InvitationRevocation
import o.InvitationTokenRevoker
import o.PrireRoRepository

class LogoutFunction(
    private val repository: PrireRoRepository = AppContainer.repository,
    private val scope: CoroutineScope = AppContainer.scope
) : PrireRoFunction() {

    override fun execute(fragment: Fragment) {
        // Only log out when an event has been activated
        if (repository.isEventInitialized) {
            // When isEventInitialized is false, nothing is launched, so there is no revocation, no
            // deactivation and no navigation.
            scope.launch {
                val event = getActiveEvent()
                repository.write(event)

                val accountsForAct =
                    AppContainer.miscUtils.accountsInvitedTo(event.actCode)
                // An empty account list, or one where every token is null or empty, gives false,
                // and deactivation then runs without any revoke call.
                val notEmptyInvitations = accountsForAct
                    .any { !it.token.isNullOrEmpty() }

                // Each account holding a token gets its own revoke call sharing this callback;
                // only the first callback runs revokeActivation.
                if (notEmptyInvitations) {
                    revokeInvitationToken(
                        accountsForAct,
                        InvitationTokenRevoker(fragment.viewLifecycleOwner),
                        object : InvitationRevocation.Listener {
                            // compareAndSet flips the flag from false to true only once, even if
                            // callbacks arrive on different threads, so later successes or errors
                            // are ignored.
                            private val handled = AtomicBoolean(false)

                            override fun onRevokeSuccess() {
                                if (handled.compareAndSet(false, true)) revokeActivation(fragment, event)
                            }

                            override fun onRevokeError(errorCode: Int?) {
                                AppLogger.log("Revoke invitation token error: $errorCode")
                                // An error also proceeds to deactivation, so a failed revocation
                                // never blocks logout.
                                if (handled.compareAndSet(false, true)) revokeActivation(fragment, event)
                            }
                        }
                    )
                } else {
                    revokeActivation(fragment, event)
                }
            }
        }
    }

    /**
     * Accounts with a null or empty token are skipped, and the same listener goes to every
     * remaining revoke call. For example, three accounts with one lacking a token give two calls.
     * An empty list makes no calls, so the listener never fires.
     */
    fun revokeInvitationToken(
        accounts: List<DBAccount>,
        revoker: InvitationRevocation.Revoker,
        callback: InvitationRevocation.Listener
    ) {
        accounts.forEach {
            if (!it.token.isNullOrEmpty()) {
                revoker.revoke(it, callback)
            }
        }
    }

    fun getAccounts(): Flow<List<DBAccount>> {
        // distinctUntilChanged drops consecutive equal account lists.
        return repository.database.getUploadWorkerDao().getAccounts()
            .distinctUntilChanged()
    }

    fun getActiveEvent(): PrireRoEvent {
        // Reads the event from AppContainer.repository rather than from the constructor's
        // repository.
        return AppContainer.repository.event
    }

    fun showEventList(fragment: Fragment) {
        val navController = NavHostFragment.findNavController(fragment)
        val bundle = EventListFragment.newInstance(false)
        parameters?.let {
            // The parameters are copied into a LinkedHashMap so that a serializable,
            // insertion-ordered map goes into the arguments. Nothing is added when parameters is
            // null.
            bundle.arguments.putSerializable("params", LinkedHashMap(it))
        }
        navController.navigate(
            bundle, NavOptions.Builder().setPopUpTo(R.id.nav_graph, inclusive = true).build()
        )
    }

    private fun revokeActivation(fragment: Fragment, activeEvent: PrireRoEvent) {
        // A new coroutine is launched, so the caller, whether a revocation callback or execute's
        // coroutine, does not wait for deactivation.
        scope.launch {
            repository.selectedActCode.set("") // Clear the act code link
            repository.deactivateEvent(activeEvent)
            showEventList(fragment)
        }
    }
}
