/*
 * A singleton FileResult subtype that carries no data of its own.
 */
package o

internal object FreeSpaceResult : FileResult()
