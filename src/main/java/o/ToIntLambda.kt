package o

/**
 * Any non-Number or null input throws; 3.9 becomes 3.
 */
object ToIntLambda : Function1<Any?, Int> {
    override fun invoke(p1: Any?): Int {
        return (p1 as Number).toInt()
    }
}
