package o

/** A component with a tag, as the _RumInternalProxyClosure* lambdas match it (by tag or by class); written from them. */
interface TaggedComponent {
    val tag: String?
}
