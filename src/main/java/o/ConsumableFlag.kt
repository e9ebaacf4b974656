package o

/**
 * A flag that reads true once per raise: consume() returns it and clears it (ActiveFlags).
 */
interface ConsumableFlag {
    fun consume(): Boolean
}
