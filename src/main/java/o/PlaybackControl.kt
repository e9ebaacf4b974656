/*
 * Contract for something that starts, stops and reports stopped or playable status.
 */
package o

interface PlaybackControl {

    val isStopped: Boolean

    val isPlayable: Boolean

    fun start()

    fun stop()
}
