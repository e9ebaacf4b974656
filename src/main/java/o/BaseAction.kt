package o

/**
 * Every action carries its attributes from construction.
 */
sealed class Action(
    val attributes: Attributes
)
