/*
 * Keeps one OkHttp WebSocket for the selected event and routes incoming signals to listeners
 * grouped by signal type. openConnection checks the session, may close the old socket, then calls
 * connect. connect builds the URL and auth header, opens the socket, sends any pending signal,
 * re-registers every signal type key and installs the per-event notification listener. addListener
 * and removeListener send register or unregister messages only when a type's list goes from empty
 * to non-empty or back. SocketListener answers pings, parses JSON and dispatches by type, and
 * reconnects after failures.
 */
package o

import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.websockets.model.ReconnectedSignalEvent
import com.prirero.android.utils.websockets.model.RegisterToSignalMessage
import com.prirero.android.utils.websockets.model.SendSignalMessage
import com.prirero.android.utils.websockets.model.UnregisterFromSignalMessage

import java.io.IOException

import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

import okio.ByteString

class SignalSocketManager private constructor(private val session: MiscUtilsKt) {
	companion object {
		@JvmStatic
		fun reconnectDelay(): Int {
			// Milliseconds that onFailure sleeps before trying to reopen the socket.
			return 10000
		}
	}

	private val logger = Logger

	/**
	 * Set true in onOpen and false on closing, closed or failure; onFailure checks it after
	 * sleeping so it skips reconnecting if a socket has opened meanwhile.
	 */
	private var isConnected: Boolean = false
	/**
	 * Set by openConnection when a socket already exists; onOpen clears it and runs the reconnect
	 * notifications.
	 */
	internal var needsResubscribe = false

	private var socket: WebSocket? = null

	/**
	 * Default listener for the current event's pid; it is replaced only when the pid changes.
	 */
	private var pidListener: SignalListener? = null
	/**
	 * Keyed by signal type; a key stays with an empty list after its last listener is removed, and
	 * connect still re-registers it.
	 */
	private val listeners: MutableMap<String, MutableList<SignalListener>> = HashMap()

	/**
	 * onOpen runs each value's app script with eventType "reconnected" after a reconnect.
	 */
	val reconnectedEvents = HashMap<String, ReconnectedSignalEvent>()

	/**
	 * Both formats take the event pid, e.g. pid 42 gives id showInAppNotification_42 and type
	 * notifications/showInAppNotification/42.
	 */
	private val listenerIdFormat = "showInAppNotification_%s"
	private val signalTypeFormat = "notifications/showInAppNotification/%s"

	constructor() : this(ServiceLocator.miscUtils)

	open class SignalListener(var listenerId: String, var signalType: String) {

		// Listeners are equal by listenerId and signalType, so addListener ignores a duplicate
		// pair and removeListener removes any equal instance.
		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is SignalListener) return false

			if (listenerId != other.listenerId) return false
			if (signalType != other.signalType) return false

			return true
		}

		override fun hashCode(): Int {
			var result = listenerId.hashCode()
			result = 31 * result + signalType.hashCode()
			return result
		}

		override fun toString(): String {
			return "AppWebSocketListener(listenerId='$listenerId', signalType='$signalType')"
		}

		// No-op by default; subclasses override it to handle a dispatched signal.
		open fun onSignalReceived(signal: Map<String, Any?>) {

		}

		open fun onSignalReconnected() {

		}
	}

	/**
	 * The signal, if given, is sent once the new socket exists; newEvent closes the current socket
	 * first.
	 */
	fun openConnection(signal: Map<String, Any?>?, newEvent: Boolean) {
		// Nothing to connect to until an event is set.
		if (!session.isEventSelected) {
			return
		}

		// if a new event has been set, stop and clear the listeners of the old one
		if (newEvent) {
			closeSocket("stop listening to old events")
		}

		// an existing socket means this is a reconnection, so subscribe to the channels again once it opens
		if (socket != null) {
			// closeSocket never clears the socket field, so after a first connect every later call
			// marks the next open as a resubscription.
			needsResubscribe = true
		}

		connect(signal)
	}

	private fun connect(signal: Map<String, Any?>?) {
		// With no event in the session nothing connects, and any pending signal is dropped.
		val webSocketEvent = session.event ?: return

		// The socket URL builder is looked up reflectively
		val signalUrl = try {
			// The URL comes from a static method resolved through ClassResolver and invoked with
			// the event; a wrapped exception is unwrapped so the method's own error propagates.
			val classKey = (ViewConfiguration.getFadingEdgeLength() shr 16).toChar()
			val packedGroup = ExpandableListView.getPackedPositionForGroup(0)
			val groupSign = when {
				packedGroup < 0L -> -1
				packedGroup == 0L -> 0
				else -> 1
			}
			(ClassResolver.resolve(classKey, groupSign, View.resolveSizeAndState(0, 0, 0) + 32) as Class<*>)
				.getMethod("AudioAttributesImplApi21Parcelizer", PrireRoEvent::class.java)
				.invoke(null, webSocketEvent) as String
		} catch (e: Throwable) {
			throw e.cause ?: e
		}
		val authKey = webSocketEvent.getAuthKey()

		val request = Request.Builder()
			.url(signalUrl)
			.addHeader("x-auth-token", authKey)
			.build()

		// newWebSocket returns at once; OkHttp queues the messages sent below until the socket
		// opens.
		socket = ServiceLocator.httpClient.newWebSocket(request, SocketListener())

		if (signal != null) {
			// sendSignal now sees a non-null socket, so it sends directly instead of reopening.
			sendSignal(signal)
		}

		listeners.keys.forEach {
			socket?.send(RegisterToSignalMessage(it).toString())
		}

		val eventId = webSocketEvent.pid

		// add default listener
		val listenerId = listenerIdFormat.format(eventId)
		// For an unchanged pid the existing listener is kept and addListener below returns early;
		// otherwise the old one is removed, unregistering its type if it was the last.
		if (pidListener?.listenerId != listenerId) {
			removeListener(pidListener)
			val signalId = signalTypeFormat.format(eventId)

			pidListener = NotificationSignalListener(listenerId, signalId)
		}
		addListener(pidListener)
	}

	/**
	 * Unregisters every type key but keeps the listeners map, so connect can register them again.
	 */
	fun closeSocket(reason: String?) {
		listeners.keys.forEach {
			socket?.send(UnregisterFromSignalMessage(it).toString())
		}

		// Code 1000 is a normal closure; cancel then drops the connection at once.
		socket?.close(1000, reason)
		socket?.cancel()
	}

	fun sendSignal(signal: Map<String, Any?>) {
		// Throws IllegalStateException when the signal has no type.
		checkNotNull(signal["type"]) { "A signal needs to have a type" }

		if (socket == null) {
			// With no socket the signal goes through openConnection, which sends it after
			// connecting.
			openConnection(signal, newEvent = false)
			return
		}

		socket?.send(SendSignalMessage(signal).toString())
	}

	private fun sendRegisterToSignal(message: RegisterToSignalMessage) {
		logger.debug("AppWebSocketListener sendRegisterToSignal: $message")
		socket?.send(message.toString())
	}

	private fun sendUnregisterFromSignal(message: UnregisterFromSignalMessage) {
		logger.debug("AppWebSocketListener sendUnregisterToSignal: $message")
		socket?.send(message.toString())
	}

	fun addListener(listener: SignalListener?) {
		if (listener == null) {
			return
		}

		logger.debug("AppWebSocketListener add: $listener")

		// An absent type gets a new list, which is stored back below.
		val listeners = this.listeners[listener.signalType] ?: mutableListOf()

		if (listeners.contains(listener)) {
			return
		}

		// Only the first listener of a type sends a register message; a second listener of the
		// same type sends none.
		val firstListener = listeners.isEmpty()
		listeners += listener

		this.listeners[listener.signalType] = listeners

		if (firstListener) {
			sendRegisterToSignal(RegisterToSignalMessage(listener.signalType))
		}
	}

	fun removeListener(listener: SignalListener?) {
		if (listener == null) {
			return
		}

		logger.debug("AppWebSocketListener remove: $listener")

		// Removing from an unknown type still stores an empty list under that key.
		val listeners = this.listeners[listener.signalType] ?: mutableListOf()

		if (listeners.remove(listener)) {
			// The unregister message is sent only when the removed listener was the type's last.
			if (listeners.isEmpty()) {
				sendUnregisterFromSignal(UnregisterFromSignalMessage(listener.signalType))
			}
		}

		this.listeners[listener.signalType] = listeners
	}

	inner class SocketListener : WebSocketListener() {

		override fun onOpen(webSocket: WebSocket, response: Response) {
			isConnected = true
			logger.info("PrireRoWebSocketListener#onOpen()")

			// This runs after reconnection of a websocket,
			if (needsResubscribe) {
				needsResubscribe = false
				// Notify the registered app scripts and listeners that the reconnection has happened
				reconnectedEvents.values.forEach {
					// A failing script is logged so the remaining scripts and listeners still run.
					val appScriptInfo = AppScriptInfo(it.appScriptPath, mapOf("eventType" to "reconnected"))
					try {
						ServiceLocator.appScriptsExecutor.executeAppScript(appScriptInfo)
					} catch (e: Exception) {
						logger.error(e)
					}
				}
				listeners.values.forEach { it.forEach { listener -> listener.onSignalReconnected() } }
			}
		}

		override fun onMessage(webSocket: WebSocket, text: String) {
			logger.info("PrireRoWebSocketListener#onMessage($webSocket, $text)")

			// Pong manually as we don't do this automatically...
			if (text.contains("primus::ping")) {
				logger.info("Send pong response to primus")
				// Every "ping" in the text becomes "pong", and the reply goes back unparsed.
				webSocket.send(text.replace("ping", "pong"))

				return
			}

			try {
				val mapper: ObjectMapper = ObjectMapperFactory.getMapper()
				val signalResponse: Map<String, Any?> = mapper.readValue(text, object :
					TypeReference<Map<String, Any?>>() {
				})

				var signal = signalResponse["signal"]
				if (signal != null) {
					// The signal value is converted to a map so its type can select the
					// subscribers.
					signal = mapper.convertValue<Map<String, Any?>>(signal, object :
						TypeReference<Map<String, Any?>>() {
					})

					// A missing type becomes the empty string, which matches only listeners
					// registered under that key.
					val signalType = signal["type"]?.toString() ?: ""

					// Fire events for all subscribers of this signal type
					listeners[signalType]?.forEach { it.onSignalReceived(signal) }
				}
			} catch (e: IOException) {
				// Only IOException is caught, which Jackson's parse errors extend; the message is
				// then dropped.
				logger.warn("Unable to get signal for websocket message")
			}
		}

		override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
			// Binary frames are logged and otherwise ignored.
			logger.info("PrireRoWebSocketListener#onMessage(WebSocket, ByteString)")
		}

		override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
			logger.info("PrireRoWebSocketListener#onClosing()")
			isConnected = false
		}

		override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
			logger.info("PrireRoWebSocketListener#onClosed()")
			isConnected = false
		}

		override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
			isConnected = false
			logger.error(t)
			try {
				// Sleeps on OkHttp's callback thread, then reconnects with no pending signal; an
				// interrupt abandons the retry.
				Thread.sleep(reconnectDelay().toLong())
				if (!isConnected) {
					openConnection(null, false)
				}
			} catch (e: InterruptedException) {
			}
		}
	}
}
