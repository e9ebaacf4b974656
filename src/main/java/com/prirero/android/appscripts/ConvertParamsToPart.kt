/*
 * Serializes the script parameters to JSON on the executor's dispatcher and sends the string as a
 * multipart form field named params.
 */
package com.prirero.android.appscripts

import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody

suspend fun AppScriptsExecutor.convertParamsToPart(appScriptParams: Map<String, Any>): MultipartBody.Part {
    return withContext(dispatcher) {
        MultipartBody.Part.createFormData("params", ObjectMapperFactory.getMapper().writeValueAsString(appScriptParams))
    }
}
