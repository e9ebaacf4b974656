package app

/** The icon of an event, served by its node: {nodeApiUrl}eid/{eid}/icon. */
object EventIconUrl {
    @JvmStatic
    fun build(nodeApiUrl: String, eid: String): String = "${nodeApiUrl}eid/$eid/icon"
}
