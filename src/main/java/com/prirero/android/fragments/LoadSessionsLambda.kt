/*
 * Loads session rows into the fragment as a suspend block. Rows become row infos, which are added
 * to the list and grouped into pages. The nav view is then set up and filter choices are rebuilt,
 * in that order.
 */
package com.prirero.android.fragments

import android.view.View
import com.prirero.android.models.navdoc.RenderableNavDoc
import com.prirero.android.models.navdoc.SessionsNavDoc
import o.ErrorReporter
import o.BaseRowInfoLoader as SessionsLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.toList

internal class LoadSessionsLambda(
        private val fragment: SessionsNavFragment,
        private val sessionRows: List<Map<String, Any>>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Both navDoc casts throw if navDoc is null or of another type. Errors from the row flow
        // are reported and complete it, so toList keeps only the items emitted before the failure.
        val baseRowInfos = SessionsLoader(fragment.navDoc!! as RenderableNavDoc, sessionRows)
                .rowInfoFlow(Dispatchers.IO)
                .catch { error -> ErrorReporter.report(error) }
                .toList()
        fragment.addSessionsInList(baseRowInfos)

        val paginationTemplates = (fragment.navDoc!! as SessionsNavDoc).renderInfo.paginationTemplates

        // If group() returns null, no pages are added, there is no slide to the current day, and
        // the content is not shown.
        SessionsNavFragment.SessionsGrouper(baseRowInfos, paginationTemplates.title).group()?.let { pages ->
            fragment.addInSessionPagesList(pages)

            fragment.slideToCurrentDay(paginationTemplates)
            fragment.navView?.let { navView ->
                navView.header.emptyView?.visibility = View.GONE
                navView.showContent()
            }
        }

        // With no rows, only the header empty view is hidden and progress stops. Otherwise, the
        // progress bar, empty view and footer under views are hidden.
        if (sessionRows.isEmpty()) {
            fragment.navView?.let { navView ->
                navView.header.emptyView?.visibility = View.GONE
                navView.hideProgress()
            }
        } else {
            fragment.navView?.let { navView ->
                navView.views.progressBar.visibility = View.GONE
                navView.views.emptyView.visibility = View.GONE
                navView.views.footer.visibility = View.GONE
            }
        }

        // Runs after the list and pages are filled, building filter choices from
        // fragment.allDaysSessionData.
        fragment.loadAndBuildFiltersChoices(true, fragment.allDaysSessionData)
    }
}
