/*
 * A base signal event that pairs a type string with an app script path.
 */
package com.prirero.android.utils.websockets.model

open class SignalEvent(val type: String, val appScriptPath: String)
