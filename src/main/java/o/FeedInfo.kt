/*
 * Immutable pair of a feed's name and its preposition string.
 */
package o

data class FeedInfo(
    val feedPreposition: String,
    val feedName: String,
)
