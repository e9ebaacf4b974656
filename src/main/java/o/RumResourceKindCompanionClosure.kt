package o

object RumResourceKindCompanionClosure : (Any?) -> Boolean {
    override fun invoke(item: Any?): Boolean {
        return item is addErrorWithStacktrace
    }
}
