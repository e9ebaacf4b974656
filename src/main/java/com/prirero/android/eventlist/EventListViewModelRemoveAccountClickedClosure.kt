package com.prirero.android.eventlist

import com.prirero.android.domain.db.dto.DBAccount
import kotlinx.coroutines.CoroutineScope
import o.TriggerWorkerCall
import androidx.room.withTransaction

/**
 * Removes the account from the database, then runs a transaction for each
 * invitation returned by the removal request.
 */
class EventListViewModelRemoveAccountClickedClosure(private val viewModel: EventListViewModel,
                                                    private val account: DBAccount
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.repository.deleteAccount(account)
        // The local deletion happens first, so it stands even when the removal request returns
        // null and nothing further runs.
        val account = viewModel.requestRemoval(account) ?: return
        // Null or empty invitations trigger no transactions; each invitation gets its own
        // transaction.
        account.invitations?.forEach {
            //invitations are keyed as "eid-pid"
            val relatedID = "${it.eid}-${it.pid}"
            val repository = viewModel.repository
            repository.database.withTransaction(TriggerWorkerCall(repository, relatedID))
        }
    }
}
