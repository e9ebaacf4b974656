package app

/** The app's version information; the user agent carries it as "2.22.0+1". */
object VersionInfo
