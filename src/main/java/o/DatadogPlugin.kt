/*
 * Declares an interface of boolean feature queries, numeric getters, a per-origin check and two
 * methods that take string-keyed maps. Its empty companion, named Initializer, gives extension
 * functions a place to attach.
 */
package o

interface DatadogPlugin {
    fun isSendingLogs(): Boolean
    fun isSendingTraces(): Boolean
    fun isSendingRum(): Boolean
    fun isCrashReportingEnabled(): Boolean
    fun isNetworkTracking(): Boolean
    fun isUserTrackingEnabled(): Boolean
    fun sampleRate(): Int
    fun isLongTaskTracking(): Boolean
    fun isTracingFor(origin: String): Boolean
    fun isInitialized(): Boolean
    fun isEnabled(): Boolean
    fun timestamp(): Long
    fun updateContext(payload: Map<String, Any?>, attributes: Map<String, Any?>)
    fun configure(dynamicExtensions: Map<String, Any>, config: Map<String, Any>)
    fun updateDelay(): Long
    fun expirySeconds(): Long

    companion object Initializer
}
