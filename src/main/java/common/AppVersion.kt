package common

/** The app's version as the backend sees it: version name and build number. */
object AppVersion {
    @JvmStatic
    fun version(): String = "2.22.0+1"
}
