package o

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.FlowCollector

internal class DetectRefreshRateScaleClosure3x3(
    private val flag: AtomicReference<Boolean?>,
    private val key: String
) : FlowCollector<Any> {

    // Sets the flag to whether the state stored under [key] is "none".
    override suspend fun emit(value: Any) {

        // Throws if the value is not a map; a missing or non-map "states" entry leaves the flag
        // unchanged.
        @Suppress("UNCHECKED_CAST")
        ((value as Map<String, Any>)["states"] as? Map<String, Any>)?.let {
            flag.set("none" == it[key] as? String)
        }
    }
}
