package o

/** A mutable counter that the string decoders step through their tables with. */
class IntHolder {
    @JvmField
    var value: Int = 0
}
