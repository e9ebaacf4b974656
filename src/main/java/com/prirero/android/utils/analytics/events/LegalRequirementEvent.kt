/*
 * Analytics event "legal_requirement_evt" that attaches a FromClassProperty holding the given
 * string.
 */
package com.prirero.android.utils.analytics.events

import o.FromClassProperty

class LegalRequirementEvent(isFromClass: String) : Event("legal_requirement_evt") {

    init {
        val property = FromClassProperty()
        property.setFromClass(isFromClass)
        super.setProperty(property)
    }
}
