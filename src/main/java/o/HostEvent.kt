package o

/**
 * An event passed to [WrappedEventMapper.onEvent].
 */
interface HostEvent
