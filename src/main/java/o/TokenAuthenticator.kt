@file:Suppress("DEPRECATION_ERROR")

package o

import kotlinx.coroutines.runBlocking

import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import o.Logger as logger

// Refreshes the session token when OkHttp asks for authentication
// and retries the original request.
class TokenAuthenticator : Authenticator {
	override fun authenticate(route: Route?, response: Response): Request? {
		var request: Request? = null
		// Serialises refreshes so concurrent 401s do not refresh the token in parallel.
		synchronized(this) {
			try {
				return if (runBlocking { AppComponents.tokenRefresher().refreshToken() }) {
					// Stops retrying once five responses have been chained.
					var count = 1
					var priorResponse = response.priorResponse()
					while (priorResponse != null) {
						count++
						priorResponse = priorResponse.priorResponse()
					}
					if (count < 5) {
						request = response.request().newBuilder().build()
					}
					request
				} else {
					null
				}
			} catch (e: Exception) {
				logger.error(e)
			}
			return null
		}
	}

}
