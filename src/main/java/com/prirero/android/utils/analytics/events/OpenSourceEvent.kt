/*
 * Timed analytics event "nav_evt" whose NavProperty always carries the fixed nav id
 * "open_source_info".
 */
package com.prirero.android.utils.analytics.events

import com.prirero.android.utils.analytics.properties.NavProperty

class OpenSourceEvent : TimedEvent("nav_evt") {

    init {
        initProperty()
    }

    private fun initProperty() {
        val property = NavProperty()
        property.setNavId("open_source_info")
        super.setProperty(property)
    }
}
