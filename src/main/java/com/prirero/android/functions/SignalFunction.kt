/*
 * Dispatches one request, chosen by its "name" parameter, to the socket hub held by the service
 * locator: it adds or removes signal listeners, adds or removes reconnect-event entries, or sends
 * a signal map. Each added signal listener forwards every signal it receives as a "webview:notify"
 * broadcast. Reconnect entries live in the hub's reconnectedEvents map under a key built from type
 * and listener id, so an add and its later remove must pass the same values. Any exception is
 * reported to the logger and not rethrown.
 */
package com.prirero.android.functions

import android.content.Intent
import androidx.fragment.app.Fragment
import com.prirero.android.utils.websockets.model.ReconnectedSignalEvent
import com.prirero.android.utils.websockets.model.SignalEventType
import o.ServiceLocator
import o.Logger as ErrorLog
import o.SignalSocketManager as SignalHub

class SignalFunction : PrireRoFunction() {

    /**
     * The first five fields are the accepted values of the "name" parameter; the rest are keys
     * into the parameter map.
     */
    private var sendSignalKey = "sendSignal"
    private var removeEventListenerKey = "removeEventListener"
    private var addEventListenerKey = "addEventListener"
    private var removeSignalListenerKey = "removeSignalListener"
    private var addSignalListenerKey = "addSignalListener"
    var signalKey = "signal"
    private var typeKey = "type"
    var listenerIdKey = "listenerId"
    private var nameKey = "name"

    override fun execute(mFrg: Fragment) {
        val signalHub = ServiceLocator.webSocketManager

        try {
            // A null parameter map becomes empty, so every lookup is null and no branch acts.
            val params = parameters ?: emptyMap()
            val type = params[typeKey] as? String
            val listenerId = params[listenerIdKey] as? String
            val signal = params[signalKey] as? Map<String, Any?>
            val name = params[nameKey] as? String

            if (name == addSignalListenerKey) {
                if (type != null && listenerId != null) {
                    signalHub.addListener(object : SignalHub.SignalListener(listenerId, type) {
                        override fun onSignalReceived(signal: Map<String, Any?>) {
                            super.onSignalReceived(signal)
                            val intent = Intent("webview:notify")
                            val data = HashMap<String, Any>()
                            data[signalKey] = signal
                            data[listenerIdKey] = listenerId
                            // The extra is a map holding the signal under "signal" and the
                            // listener id under "listenerId", so the id travels with each signal.
                            intent.putExtra("webview:data", data)
                            ServiceLocator.appConfig.sendBroadcast(intent)
                        }
                    })
                }
            } else if (name == removeSignalListenerKey) {
                if (type != null && listenerId != null) {
                    val signalListener = object : SignalHub.SignalListener(listenerId, type) {
                    }
                    signalHub.removeListener(signalListener)


                }
            } else if (name == addEventListenerKey) {
                if (type != null && listenerId != null) {
                    val eventType = SignalEventType.fromString(type)
                    if (eventType == SignalEventType.RECONNECTED) {
                        val event = ReconnectedSignalEvent(listenerId)
                        // The key is the type followed by the listener id, so "reconnected" and
                        // "7" give "reconnected7"; adding the same pair again overwrites the
                        // entry.
                        signalHub.reconnectedEvents[type + listenerId] = event
                    }
                }
            }   else if (name == removeEventListenerKey) {
                if (type != null && listenerId != null) {
                    val eventType = SignalEventType.fromString(type)
                    if (eventType.type == "reconnected") {
                        signalHub.reconnectedEvents.remove(type + listenerId)
                    }
                }
            } else if (name == sendSignalKey) {
                // A request without a signal map is ignored and nothing is sent.
                if (signal != null) {
                    signalHub.sendSignal(signal)
                }
            }
        } catch (e: Exception) {
            ErrorLog.report(e)
        }
    }
}
