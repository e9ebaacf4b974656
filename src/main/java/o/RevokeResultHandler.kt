/*
 * Builds the observer that turns revocation results into listener calls.
 */
package o

import androidx.lifecycle.Observer
import com.prirero.android.models.result.NetworkResult
import o.Logger as DebugLog

internal object RevokeResultHandler :
    () -> Observer<Pair<InvitationRevocation.Listener?, NetworkResult<*>>> {
    /**
     * Success notifies the listener, an error is logged with its exception and its HTTP code
     * passed on, and loading only logs; with a null listener errors are still logged.
     */
    override operator fun invoke(): Observer<Pair<InvitationRevocation.Listener?, NetworkResult<*>>> =
        Observer<Pair<InvitationRevocation.Listener?, NetworkResult<*>>> { (listener, result) ->
            when (result) {
                is NetworkResult.Success -> {
                    listener?.onRevokeSuccess()
                }
                is NetworkResult.Error -> {
                    DebugLog.logException(result.exception)
                    listener?.onRevokeError(result.httpCode)
                }
                is NetworkResult.Loading -> {
                    DebugLog.log("revoking invitation token...")
                }
            }
        }
}
