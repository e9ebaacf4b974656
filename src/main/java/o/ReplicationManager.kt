package o

/**
 * Holds whether the event's document replications are flushed; prirero://flushreplications
 * (FlushReplicationsFunction) turns flushing off.
 */
class ReplicationManager private constructor() {

    @Volatile
    var flushEnabled: Boolean = true

    companion object {
        private val instance = ReplicationManager()

        @JvmStatic
        fun getInstance(): ReplicationManager = instance
    }
}
