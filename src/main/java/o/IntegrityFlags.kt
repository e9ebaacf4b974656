package o

/** The flags that an integrity check records with a mismatch it finds (see [DirectExecutor]). */
object IntegrityFlags {
    @JvmField
    var current = 0
}
