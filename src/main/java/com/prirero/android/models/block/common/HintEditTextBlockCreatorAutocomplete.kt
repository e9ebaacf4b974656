/*
 * Sends the typed text to an autosuggestion script, then shows the returned LinkedText list as
 * suggestions for the given input range, or hides the popup when that list is empty.
 */
package com.prirero.android.models.block.common

import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.LinkedText
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import o.ServiceLocator
import o.Logger.logError

suspend fun HintEditTextBlockCreator.fetchAutocompleteSuggestions(
    autosuggestionScript: AppScriptInfo,
    input: CharSequence,
    inputStartIndex: Int,
    inputEndIndex: Int
) {
    autosuggestionScript.params = autosuggestionScript.cloneParams().apply { put("text", input.toString()) }

    val executor = ServiceLocator.appScriptsExecutor

    // A failing flow is logged and yields null, so the call returns without touching the popup.
    val result = executor.executeAppScriptFlow<List<LinkedText>>(autosuggestionScript)
        .catch { logError(it) }
        .firstOrNull() ?: return

    if (result.isNotEmpty()) {
        showSuggestions(result.toMutableList(), inputStartIndex, inputEndIndex)
    } else {
        hideAutocompletePopup(true)
    }
}
