package o

/** A display's density, for converting dp to pixels. */
class DipConverter(val density: Float)
