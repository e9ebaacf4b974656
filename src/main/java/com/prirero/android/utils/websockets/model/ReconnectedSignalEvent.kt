/*
 * A signal event whose type is always the reconnected constant.
 */
package com.prirero.android.utils.websockets.model

data class ReconnectedSignalEvent(val reconnectedAppScriptPath: String) :
    SignalEvent(RECONNECTED_SIGNAL_EVENT_TYPE, reconnectedAppScriptPath)
