package o

/**
 * Base of actions the UI hands on.
 */
abstract class UiAction
