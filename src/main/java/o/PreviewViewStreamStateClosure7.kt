/*
 * Converts its argument, which must be a Number, to Long and returns what read gives for it.
 */
package o

class PreviewViewStreamStateClosure7(
    private val read: (Long) -> Any?,
) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? = read((o as Number).toLong())
}
