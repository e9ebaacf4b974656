package com.prirero.android.fragments.conversation

import com.prirero.android.models.AppScriptInfo
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.singleOrNull
import o.ServiceLocator

/** Participant search of the new-message screen, through the "chats/participants_search" script. */
object ContactsCrud {
    /**
     * Returns the script's answer as JSON bytes (a list of participants or a single one), or null
     * when the script gives no answer.
     */
    suspend fun startSearch(token: String): List<ByteArray>? {
        val scriptInfo = AppScriptInfo("chats/participants_search", mapOf("searchTerm" to token))
        val result = ServiceLocator.appScriptsExecutor
            .executeAppScriptFlow<Any>(scriptInfo)
            .singleOrNull() ?: return null
        return listOf(ObjectMapperFactory.getMapper().writeValueAsBytes(result))
    }
}
