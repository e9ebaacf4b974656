package o

internal class _RumInternalProxyClosure(
    private val tag: String,
    first: Any?,
    second: Any?
) : Function1<TaggedComponent, TaggedComponent> {
    /**
     * The tag is only compared; the same component is always returned.
     */
    override fun invoke(builder: TaggedComponent): TaggedComponent {
        // The comparison result is not used; the component is returned unchanged.
        builder.tag == tag
        return builder
    }
}
