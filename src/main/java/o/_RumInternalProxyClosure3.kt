/*
 * Matches a component only when its exact runtime class is in the sequence, which is scanned again
 * on each call.
 */
package o

internal class _RumInternalProxyClosure3(private val classes: Sequence<Class<TaggedComponent>>) : Function1<TaggedComponent, Boolean> {
    override fun invoke(builder: TaggedComponent) = builder::class.java in classes
}
