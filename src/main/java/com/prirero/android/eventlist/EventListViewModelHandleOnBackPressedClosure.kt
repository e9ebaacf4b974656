package com.prirero.android.eventlist

import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.CoroutineScope
import androidx.room.withTransaction
import o.MiscUtilsClosure11

/**
 * Handles the back press for the event list.
 * Finishes the activity when the transaction yields no result, otherwise pops the back stack.
 */
internal class EventListViewModelHandleOnBackPressedClosure(private val fragment: EventListFragment,
                                                            private val viewModel: EventListViewModel
) : suspend (CoroutineScope) -> Unit {

    /**
     * Runs the transaction in the given scope, so the activity is only finished or the back stack
     * popped after it completes.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val findNavController = fragment.findNavController()
        // A missing arguments bundle or missing key both count as not opened from the event lock.
        val openedFromEventLock = fragment.arguments?.getBoolean("openEventListFromEventLock", false)
            ?: false
        val repository = viewModel.miscUtils
        val atEndOfLoop = repository.database.withTransaction(MiscUtilsClosure11(repository))
        //no result from the transaction: close the activity.
        if (atEndOfLoop == null) fragment.requireActivity().finishAfterTransition()
        else {
            // The lock flag is recorded on the parent fragment manager before popping, while this
            // fragment is still attached.
            if (openedFromEventLock) EventListViewModel.markOpenedFromLock(fragment.parentFragmentManager)
            findNavController.popBackStack()
        }
    }
}
