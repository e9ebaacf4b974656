/*
 * Suspending task that animates a RefreshState's elevation to the given offset.
 */
package o

class OffsetAnimator(
    private val state: RefreshState,
    private val offset: Float,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        return state.elevation.animateTo(offset)
    }
}
