package com.prirero.android.fragments.agenda

/**
 * Shows the agenda-updated banner and reloads the agenda.
 */
internal class AgendaNavFragmentOnViewCreatedClosure1x2(
    private val fragment: AgendaNavFragment
) : suspend (String) -> Unit {

    override suspend fun invoke(key: String) {
        // The banner is shown before the reload starts, whatever the key is.
        fragment.showAgendaUpdatedBanner()
        fragment.onReloadTriggered()
    }
}
