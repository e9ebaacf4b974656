package o

/**
 * A style adjusted for a contrast mode.
 */
interface ContrastModeStyle
