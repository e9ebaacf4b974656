package o

/** Hears a player's statistics and playback changes (LiveStreamStatistics): the player session's [PlaybackEventListener]. */
typealias StatisticsListener = PlaybackEventListener
