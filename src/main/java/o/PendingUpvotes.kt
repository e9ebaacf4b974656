/*
 * Holds two string lists, upvotes and downvotes; equality, hash and text form all use both lists.
 */
package o

class PendingUpvotes(@JvmField val upvotes: List<String> = emptyList(), @JvmField val downvotes: List<String> = emptyList()) {
    /**
     * Set once at construction and true only when both lists are empty. It plays no part in equals
     * or hashCode.
     */
    @JvmField
    val noVotes = upvotes.isEmpty() && downvotes.isEmpty()

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (obj !is PendingUpvotes) {
            return false
        }
        val d = obj
        if (upvotes != d.upvotes) {
            return false
        }
        return if (downvotes != d.downvotes) {
            false
        } else true
    }

    override fun hashCode(): Int {
        return upvotes.hashCode() * 31 + downvotes.hashCode()
    }

    override fun toString(): String {
        return "PendingUpvotes(upvotes=$upvotes, downvotes=$downvotes)"
    }

}
