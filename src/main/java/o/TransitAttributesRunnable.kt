/*
 * Moves the holder's machine to state 3 unless it is already in that state.
 */
package o

class TransitAttributesRunnable(private val event: StateHolder) : Runnable {

    override fun run() {
        if (event.machine.state != 3) {
            event.machine.write(3)
        }
    }
}
