package o

/**
 * Holds one value given at construction (LoadingStart's base).
 */
open class ValueHolder<T>(@JvmField val value: T)

/**
 * The non-generic holder kind StringValue implements; it declares nothing beyond the value its
 * implementations keep.
 */
interface PlainValueHolder
