package com.prirero.android.bottombar.data

import o.ResponseEntity as ActionHolder
import kotlinx.coroutines.flow.FlowCollector

/** UpdateBadgeActionCollector is a flow collector that collects [ActionHolder]s.
 * It forwards the holder's action only when the holder and its action are not null.
 * */
class UpdateBadgeActionCollector(
    private val collector: FlowCollector<String>,
) : FlowCollector<ActionHolder?> {
    override suspend fun emit(value: ActionHolder?) {
        // A null holder and a holder with a null action are treated the same and produce no
        // emission.
        val action = value?.responseJson
        // Emit only when the action is not null
        action?.apply {
            collector.emit(action)
        }
    }

}
