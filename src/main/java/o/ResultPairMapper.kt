/*
 * Pairs every network result with the listener fixed at construction, so one shared observer can
 * still reach the caller that asked.
 */
package o

import com.prirero.android.models.result.NetworkResult

internal class ResultPairMapper(
    private val listener: InvitationRevocation.Listener?
) : (NetworkResult<*>) -> Pair<InvitationRevocation.Listener?, NetworkResult<*>> {
    override fun invoke(result: NetworkResult<*>): Pair<InvitationRevocation.Listener?, NetworkResult<*>> =
        listener to result
}
