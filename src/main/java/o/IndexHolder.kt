package o

/** A mutable index that the name decoders step through their slices with. */
class IndexHolder {
    @JvmField
    var index: Int = 0
}
