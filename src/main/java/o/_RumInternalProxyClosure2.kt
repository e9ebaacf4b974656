/*
 * Maps each TaggedComponent to its concrete runtime class.
 */
package o

internal object _RumInternalProxyClosure2 : Function1<TaggedComponent, Class<out TaggedComponent>> {
    override fun invoke(builder: TaggedComponent) = builder::class.java
}
