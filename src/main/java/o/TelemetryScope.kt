@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_PARAMETER_TYPE")

package o

import androidx.annotation.UiThread
import com.datadog.android.telemetry.internal.TelemetryEventHandler

interface TelemetryScope : Scope {
    /**
     * @return this scope's `KeepAliveConfig`
     */
    val keepAliveConfig: KeepAliveConfig

    /**
     * Removes the events this scope holds.
     */
    fun clear()
    fun count(): Int
    /**
     * Sends an event; the meaning of flags is set by the implementation.
     */
    fun <N : TelemetryEvent> send(
        event: N,
        flags: Int
    )

    fun start()
    fun flush()

    /**
     * @return the registered `TelemetryEventHandler`
     */
    val eventHandler: TelemetryEventHandler?

    /**
     * @return the currently registered `DebugListener`
     */
    val debugListener: DebugListener?

    fun register(event: TelemetryEvent)

    fun unregister(event: TelemetryEvent)

    fun isRegistered(event: TelemetryEvent): Boolean

    /**
     * The meaning of code and data is left to implementations.
     */
    fun iconify(code: Int, data: Any?)

    /**
     * A listener that is notified when a `TelemetryScope` is attached.
     */
    interface Listener {
        /**
         * @param scope the attached scope.
         * @param event the event passed along with the attachment.
         */
        @UiThread
        fun onScopeAttached(scope: TelemetryScope, event: TelemetryEvent)

        /**
         * @param scope the attached scope.
         */
        @UiThread
        fun onScopeAttached(scope: TelemetryScope)
    }

    /**
     * Receives events of type `N` from a `TelemetryScope`.
     */
    interface Callback<N : TelemetryEvent> {
        fun onEvent(scope: TelemetryScope, event: N)
    }

    /**
     * Creates `TelemetryScope`s and holds callbacks registered per event type.
     *
     * @see TelemetryScope.Callback
     */
    interface Factory {
        fun create(
            config: KeepAliveConfig,
            eventHandler: TelemetryEventHandler
        ): TelemetryScope

        /**
         * Returns the factory so registrations can be chained. The callback may accept a supertype
         * of N.
         */
        fun <N : TelemetryEvent> register(
            eventType: Class<N>,
            callback: Callback<in N>
        ): Factory
    }
}
