/*
 * An empty interface with no members; implementing it adds no behavior.
 */
package o

interface Marker
