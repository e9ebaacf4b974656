/*
 * A singleton object with no members, usable only as a single marker value.
 */
package o

internal object EventSentMarker
