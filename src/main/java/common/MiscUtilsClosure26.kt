/*
 * Posts the token to the tokens/invitations/events endpoint through MiscUtilsKt's api and wraps
 * the outcome in a NetworkResult.
 */
package common

import com.prirero.android.models.InvitationResponse
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.CoroutineScope
import o.MiscUtilsKt
import o.baseUrl
import retrofit2.HttpException

/** Loads the invitations of the account signed in with the invitation token. */
class MiscUtilsClosure26(private val token: String, private val utils: MiscUtilsKt) :
    suspend (CoroutineScope) -> NetworkResult<InvitationResponse> {
    override suspend fun invoke(scope: CoroutineScope): NetworkResult<InvitationResponse> = try {
        val response = utils.api.post(baseUrl() + "tokens/invitations/events", mapOf("token" to token))
        if (response.isSuccessful) {
            // The loosely typed body is converted into an InvitationResponse with the app's shared
            // mapper.
            NetworkResult.Success(ObjectMapperFactory.getMapper().convertValue(response.body(), InvitationResponse::class.java))
        } else {
            // A reply outside the 2xx range keeps its status code alongside an HttpException.
            NetworkResult.Error(HttpException(response), response.code())
        }
    } catch (e: Exception) {
        // Network and conversion exceptions become an Error that carries no status code.
        NetworkResult.Error(e)
    }
}
