package o

import java.util.UUID

/**
 * A class so that we can send some information about the runnable currently being processed on the
 * main looper.
 */
sealed class MainLooperLongTaskStrategy private constructor(val id: Long) {

    /**
     * Ids come from the high 64 bits of a random UUID, so collisions are unlikely but not
     * impossible.
     */
    constructor() : this(UUID.randomUUID().mostSignificantBits)

    /**
     * Object instances get their id once, when first initialised.
     */
    object Empty : MainLooperLongTaskStrategy()

    object Unknown : MainLooperLongTaskStrategy()
    data class JsData(@JvmField val js: String) : MainLooperLongTaskStrategy()

    data class UrlData(@JvmField val url: String) : MainLooperLongTaskStrategy()
}
