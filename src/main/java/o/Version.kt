package o

/**
 * A feature's "major.minor.patch" version; parts that are missing or not numbers count as 0.
 */
data class Version(val major: Int, val minor: Int, val patch: Int) : Comparable<Version> {
    override fun compareTo(other: Version): Int = compareValuesBy(this, other, Version::major, Version::minor, Version::patch)

    companion object {
        fun parse(text: String?): Version {
            val parts = text?.split('.').orEmpty().map { it.trim().toIntOrNull() ?: 0 }
            return Version(parts.getOrElse(0) { 0 }, parts.getOrElse(1) { 0 }, parts.getOrElse(2) { 0 })
        }
    }
}
