package o

/**
 * A style read from JSON.
 */
interface JsonStyle
