/*
 * Runs the participants_search app script with the search term, sending an empty string for null,
 * and passes the first list the script emits to the presenter. If the flow ends without emitting,
 * firstOrNull gives null and no results are delivered.
 */
package o

import com.prirero.android.models.AppScriptInfo
import kotlinx.coroutines.flow.firstOrNull

suspend fun participantSearch(searchTerm: String?, presenter: MeetingNavPresenter) {
    val params =
        mapOf("searchTerm" to (searchTerm.orEmpty()))
    val info = AppScriptInfo("chats/participants_search", params)
    val executePresenterAppScript = presenter.appScriptsExecutor
    val list = executePresenterAppScript
        .executeAppScriptFlow<List<Map<String, Any>>>(info)
        .firstOrNull()
    if (list != null) {
        presenter.onSearchResults(searchTerm, list)
    }
}
