package o

/**
 * Holds the state machine that TransitAttributesRunnable moves to state 3.
 */
class StateHolder(val machine: Machine) {

    class Machine(state: Int) {
        @Volatile
        var state: Int = state
            private set

        fun write(state: Int) {
            this.state = state
        }
    }
}
