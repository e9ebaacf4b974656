package core

import com.fasterxml.jackson.databind.ObjectMapper
import o.HttpClientProvider
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * Posts analytics data as JSON.
 */
class AnalyticsClient(private val mapper: ObjectMapper) {

    /**
     * Blocks until the server answered; the caller closes the response.
     */
    fun post(url: String, data: Any): Response {
        val body = mapper.writeValueAsBytes(data).toRequestBody("application/json; charset=utf-8".toMediaType())
        return HttpClientProvider.client().newCall(Request.Builder().url(url).post(body).build()).execute()
    }
}
