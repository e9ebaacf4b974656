/*
 * Represents a network call as success with data, error with an exception and optional HTTP code,
 * or one shared Loading object, each with readable text.
 */
package com.prirero.android.models.result

sealed class NetworkResult<out R> {
    data class Success<out T>(val data: T) : NetworkResult<T>()
    data class Error(val exception: Throwable, val httpCode: Int? = null) : NetworkResult<Nothing>()
    object Loading : NetworkResult<Nothing>()

    override fun toString(): String = when (this) {
        is Success<*> -> "Success[data=$data]"
        is Error -> "Error[exception=$exception, httpCode=$httpCode]"
        Loading -> "Loading"
    }
}
