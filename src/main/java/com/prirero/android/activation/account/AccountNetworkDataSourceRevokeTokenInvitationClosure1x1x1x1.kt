/*
 * Wraps parseDsPublicLoginExtraResponse as a Function1 object usable as a response parser.
 */
package com.prirero.android.activation.account

import com.prirero.android.activation.data.DsPublicLoginExtraResponse

import okhttp3.ResponseBody

internal class AccountNetworkDataSourceRevokeTokenInvitationClosure1x1x1x1(
    private val receiver: AccountNetworkDataSource
) : Function1<ResponseBody, DsPublicLoginExtraResponse> {
    /**
     * Delegates to receiver and keeps no state of its own.
     */
    override fun invoke(p1: ResponseBody) = receiver.parseDsPublicLoginExtraResponse(p1)
}
