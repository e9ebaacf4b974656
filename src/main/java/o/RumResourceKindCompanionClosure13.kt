package o

object RumResourceKindCompanionClosure13 : (Any?) -> Boolean {
    override fun invoke(item: Any?): Boolean {
        return item is NoOpRumMonitor
    }
}
