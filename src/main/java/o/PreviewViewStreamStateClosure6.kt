/*
 * Accepts an active entry and does nothing with it, so invoking it has no effect.
 */
package o

object PreviewViewStreamStateClosure6 : (ActiveEntry) -> Unit {
    override fun invoke(active: ActiveEntry) = Unit
}
