package o

/** Where the analytics of the loaded event go ([endpoint]) and the id of the session they belong to. */
class AnalyticsConfig private constructor() {
    @Volatile
    var endpoint: String = ""

    @Volatile
    var sessionId: String = ""

    companion object {
        private val instance = AnalyticsConfig()

        @JvmStatic
        fun getInstance(): AnalyticsConfig = instance
    }
}
