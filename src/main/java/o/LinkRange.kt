package o

/** A link of a text: its URL and where it stands, from [start] to [end]. */
data class LinkRange(val url: String, val start: Int, val end: Int)
