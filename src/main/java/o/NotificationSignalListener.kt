/*
 * Signal listener that forwards a signal's notification payload to NonIntrusiveNotificationHelper.
 */
package o

import o.SignalSocketManager.SignalListener

class NotificationSignalListener(listenerId: String, signalType: String) : SignalListener(listenerId, signalType) {

	override fun onSignalReceived(signal: Map<String, Any?>) {
		super.onSignalReceived(signal)

		// A missing key or a non-map value yields null, so nothing is sent.
		val payload = signal.get("notificationPayload") as? Map<String, Any>
		if (payload != null) {
			NonIntrusiveNotificationHelper.send(payload)
		}
	}
}
