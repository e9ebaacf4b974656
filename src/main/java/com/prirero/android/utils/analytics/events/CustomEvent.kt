package com.prirero.android.utils.analytics.events

import org.json.JSONObject

/**
 * An event of any name that carries its own properties.
 */
open class CustomEvent(eventName: String, private val customProperties: JSONObject) : Event(eventName) {

    fun getCustomProperties(): JSONObject = customProperties
}
