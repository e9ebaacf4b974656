/*
 * Empty class whose only member is a companion object named Marker.
 */
package o

class TracesEu1Holder {
    companion object Marker
}
