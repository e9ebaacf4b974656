package com.prirero.android.utils.analytics.events

import o.PipProperty

/**
 * The duration, state and optional params are combined into one PipProperty attached
 * to the "nav_pip_evt" event.
 */
class PictureInPictureEvent(
    duration: Long,
    state: State,
    analyticsParams: Map<String, Any>?
) : Event("nav_pip_evt") {

    init {
        initProperty(duration, state, analyticsParams)
    }

    private fun initProperty(duration: Long, state: State, analyticParams: Map<String, Any>?) {
        setProperty(PipProperty(duration, state, analyticParams))
    }

    /**
     * The string value, not the enum name, is what the event carries, so renaming a constant does
     * not change the emitted value.
     */
    enum class State(val value: String) {
        ACTIVE("active"),
        THEATRE("theatre")
    }
}
