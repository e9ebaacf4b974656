package o

import com.prirero.android.activation.data.TplInvitationResponse
import okhttp3.ResponseBody

/**
 * Adapts TplInvitationParser's decoding to the (ResponseBody) -> TplInvitationResponse function
 * type that LoadLocalIpJob takes as parse.
 */
class TplResponseParser(private val repository: TplInvitationParser) : (ResponseBody) -> TplInvitationResponse {
    override fun invoke(body: ResponseBody): TplInvitationResponse {
        return repository.parseTplInvitationResponse(body)
    }
}
