package o

/**
 * System information passed to [OverflowListener.onSystemInfo].
 */
interface SystemInfo
