package common

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Behaviours that can be switched on for debugging; all are off unless set.
 */
object DebugBehaviors {
    @JvmStatic
    val featureSettings = MutableStateFlow(FeatureSettings())

    data class FeatureSettings(val composeHomeFeed: Boolean = false) {
        fun useComposeHomeFeed(): Boolean = composeHomeFeed
    }
}
