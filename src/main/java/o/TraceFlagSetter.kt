/*
 * A consumer that ignores its argument and sets the shared parser's restoreEnabled flag to true on
 * every call.
 */
package o

class TraceFlagSetter(nodeInfo: CallerInfoTextParser) : ValueConsumer {
    private val nodeInfo: CallerInfoTextParser

    init {
        this.nodeInfo = nodeInfo
    }

    override fun accept(o: Any?) {
        nodeInfo.restoreEnabled.set(true)
    }
}
