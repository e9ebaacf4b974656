/*
 * Holds shared signal event keys, with the Java class name pinned to SignalEventKt.
 */
@file:JvmName("SignalEventKt")

package com.prirero.android.utils.websockets.model

const val PARAM_SIGNAL_EVENT_TYPE_KEY = "eventType"

const val RECONNECTED_SIGNAL_EVENT_TYPE = "reconnected"
