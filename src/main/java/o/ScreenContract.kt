package o

/** A screen's contract (its view and presenter are nested in it). */
interface ScreenContract
