/*
 * Sends an entry's written holder state, paired with its item value mapped through the function
 * the reader returns.
 */
package o

class PreviewViewStreamStateClosure(
    private val send: (Any?, Any?) -> Unit,
    private val reader: ValueReader,
) : (ActiveEntry) -> Unit {
    override fun invoke(active: ActiveEntry) {
        send(
            ((active.actionHolder as ActionStateHolder).write()),
            reader.read()(active.itemValue),
        )
    }
}
