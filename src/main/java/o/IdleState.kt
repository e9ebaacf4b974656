package o

/**
 * The idle state.
 */
class IdleState
