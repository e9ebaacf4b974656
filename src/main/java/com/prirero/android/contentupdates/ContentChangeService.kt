/*
 * Retrofit GET calls whose full URL comes from the caller through @Url.
 */
package com.prirero.android.contentupdates

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

interface ContentChangeService {
    @GET
    suspend fun getContentChanges(@Url url: String): Response<ContentChangeResponse>

    /**
     * Both map calls return untyped JSON objects, not a model class.
     */
    @GET
    suspend fun getCurrentI18N(@Url url: String): Response<Map<String, Any>>

    @GET
    suspend fun getNavSpotman(@Url url: String): Response<Map<String, Any>>
}
