package o

/**
 * A state restored by [SaveState.restoreState].
 */
interface RestoredState
