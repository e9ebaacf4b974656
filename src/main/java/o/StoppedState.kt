package o

/**
 * The stopped state.
 */
class StoppedState
