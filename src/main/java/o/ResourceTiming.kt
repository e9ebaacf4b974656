package o

/**
 * A sealed type with exactly two data-less singleton cases: Unmeasured and Measured.
 */
internal sealed class ResourceTiming {
    object Unmeasured : ResourceTiming()

    object Measured : ResourceTiming()
}
