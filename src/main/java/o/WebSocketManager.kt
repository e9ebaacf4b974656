package o

/** The signals of one live stream: which store they go to, and the poll results followed. */
interface WebSocketManager {
    fun connect(store: LiveStreamStore, streamId: String)
    fun setUseWebSockets(useWebSockets: Boolean)
    fun listenToChoiceResults(executionId: String)
    fun listenToWordCloudResults(executionId: String)
    fun stop()
}
