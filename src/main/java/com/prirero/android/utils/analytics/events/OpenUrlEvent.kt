/*
 * Analytics event "open_url_event" that attaches a UrlProperty built from the given url and also
 * exposes the url as a property.
 */
package com.prirero.android.utils.analytics.events

import o.UrlProperty

class OpenUrlEvent(val url: String) : Event("open_url_event"), AnalyticEvent {

    init {
        initProperty()
    }

    private fun initProperty() {
        val property = UrlProperty(url)
        super.setProperty(property)
    }
}
