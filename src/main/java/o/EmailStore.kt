package o

import java.util.concurrent.ConcurrentHashMap

/**
 * The tracking settings of the active event, taken from its config by [configure]. Until an event
 * is configured every kind of tracking is off. Each flag is the config's boolean of that name
 * ("send_logs", "send_traces", "send_rum", "crash_reporting", "network_tracking", "user_tracking",
 * "long_task_tracking", "enabled"); "sample_rate" is a percentage, "tracing_origins" a list of the
 * origins whose requests are traced, "update_delay" the milliseconds before an event update check
 * and "expiry_seconds" the age after which the event is loaded again.
 */
class EmailStore : DatadogPlugin {

    @Volatile
    private var config: Map<String, Any>? = null

    @Volatile
    private var configuredAt = 0L

    /** The person's dynamic extensions of the configured event. */
    @Volatile
    var dynamicExtensions: Map<String, Any> = emptyMap()
        private set

    /** Payload and attributes handed over by [updateContext], the later ones replacing the earlier. */
    val context: MutableMap<String, Any?> = ConcurrentHashMap()

    override fun configure(dynamicExtensions: Map<String, Any>, config: Map<String, Any>) {
        this.dynamicExtensions = dynamicExtensions
        this.config = config
        configuredAt = System.currentTimeMillis()
    }

    private fun flag(name: String): Boolean = config?.get(name) as? Boolean ?: false

    private fun number(name: String): Long = (config?.get(name) as? Number)?.toLong() ?: 0L

    override fun isSendingLogs(): Boolean = flag("send_logs")

    override fun isSendingTraces(): Boolean = flag("send_traces")

    override fun isSendingRum(): Boolean = flag("send_rum")

    override fun isCrashReportingEnabled(): Boolean = flag("crash_reporting")

    override fun isNetworkTracking(): Boolean = flag("network_tracking")

    override fun isUserTrackingEnabled(): Boolean = flag("user_tracking")

    override fun sampleRate(): Int = number("sample_rate").toInt().coerceIn(0, 100)

    override fun isLongTaskTracking(): Boolean = flag("long_task_tracking")

    override fun isTracingFor(origin: String): Boolean =
        isSendingTraces() && (config?.get("tracing_origins") as? List<*>)?.contains(origin) == true

    override fun isInitialized(): Boolean = config != null

    override fun isEnabled(): Boolean = flag("enabled")

    /** When the current config was handed over, in milliseconds; 0 before that. */
    override fun timestamp(): Long = configuredAt

    override fun updateContext(payload: Map<String, Any?>, attributes: Map<String, Any?>) {
        payload.forEach { (key, value) -> if (value == null) context.remove(key) else context[key] = value }
        attributes.forEach { (key, value) -> if (value == null) context.remove(key) else context[key] = value }
    }

    override fun updateDelay(): Long = number("update_delay")

    override fun expirySeconds(): Long = number("expiry_seconds")
}
