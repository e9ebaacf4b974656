/*
 * A one-component float vector: index 0 maps to value, while every other index reads as 0f and
 * silently ignores writes.
 */
package o

public class AnimationVector1D(initVal: Float) : AnimationVectorBase(0.toByte()) {
    public var value: Float = initVal

    private val dimensions: Int = 1

    override val size: Int
        get() = dimensions

    /**
     * Returns a fresh instance at 0f instead of resetting this one, so the caller gets an
     * independent vector.
     */
    override fun newZeroVector(): AnimationVectorBase = AnimationVector1D(0f)

    override fun reset() {
        value = 0f
    }

    /**
     * Out-of-range indices do not throw; for example, get(1) or get(-1) returns 0f.
     */
    override operator fun get(index: Int): Float {
        return if (index == 0) value else 0f
    }

    override operator fun set(index: Int, value: Float) {
        if (index == 0) this.value = value
    }

    override fun toString(): String {
        return "AnimationVector1D: value = $value"
    }

    /**
     * Equality and hashCode use only value, since the size is fixed at 1.
     */
    override fun equals(other: Any?): Boolean {
        return other is AnimationVector1D && other.value == value
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }
}
