/*
 * Wraps backend HTTP calls: the companion builds each endpoint URL once from baseUrl(), and
 * handleResponse turns an OkHttp Response into a value. A 200 response's body goes to the caller's
 * parse function. Any other status goes to handleError, which by default throws with the response
 * message. The body is closed in a finally block whether the branch returns or throws, so parse
 * must finish reading before it returns.
 */
package o

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * Defaults put UI work on the main dispatcher and blocking work on the IO dispatcher; uiDispatcher
 * is protected, so only subclasses see it.
 */
open class ApiClient(
    protected val uiDispatcher: CoroutineDispatcher = Dispatchers.Main,
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    companion object {
        /**
         * Backend endpoint URLs.
         */
        val checkExists get(): String = API_CHECK_EXISTS
        val signIn get(): String = API_SIGNIN
        val signUp get(): String = API_SIGNUP
        val tokenRevoke get(): String = API_TOKEN_REVOKE
        val tokenValidate get(): String = API_TOKEN_VALIDATE
        val passwordReset get(): String = API_PASSWORD_RESET
        val passwordChange get(): String = API_PASSWORD_CHANGE
        val passwordCheck get(): String = API_PASSWORD_CHECK

        /**
         * Built once when the companion loads. trimEnd strips every trailing slash, so a base of
         * "x//" becomes "x" and yields "x/account/exists" with a single separator.
         */
        private val API_CHECK_EXISTS: String = baseUrl().trimEnd('/') + "/account/exists"
        private val API_SIGNIN = baseUrl().trimEnd('/') + "/account/signin"
        private val API_SIGNUP = baseUrl().trimEnd('/') + "/account/signup"
        private val API_TOKEN_REVOKE = baseUrl().trimEnd('/') + "/tokens/invitations/revoke"
        private val API_TOKEN_VALIDATE = baseUrl().trimEnd('/') + "/tokens/invitations/validate"
        private val API_PASSWORD_RESET = baseUrl().trimEnd('/') + "/account/password/reset"
        private val API_PASSWORD_CHANGE = baseUrl().trimEnd('/') + "/account/password/change"
        private val API_PASSWORD_CHECK = baseUrl().trimEnd('/') + "/account/password/check"
    }

    /**
     * Handle response on HTTP status code 200 and return a type defined by the response body.
     * Handle all other HTTP status codes result as error and throw exception or custom error
     */
    @Throws(Throwable::class)
    fun <T> handleResponse(response: Response, parse: (ResponseBody) -> T, handleError: (Response) -> T = ::handleResponseFail): T {
        return try {
            // Only exactly 200 counts as success; 201 or 204 go to handleError as well.
            if (response.code == 200) {
                // A 200 with no body throws here without calling parse, and the finally block
                // still runs.
                val responseBody = response.body ?: throw Throwable("Response is empty!")
                parse(responseBody)
            } else
                handleError.invoke(response)
        } finally {
            closeResponse(response)
        }
    }

    private fun closeResponse(response: Response) {
        response.body?.close()
    }

    /**
     * Never returns, so its generic T fits any caller's expected type.
     */
    private fun <T> handleResponseFail(response: Response): T {
        throw Throwable(response.message)
    }
}
