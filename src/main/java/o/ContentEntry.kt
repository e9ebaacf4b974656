/*
 * Sealed root type with no members; subclasses must share this package and module.
 */
package o

sealed class ContentEntry
