/*
 * Names three sort orders: by upvote count, or by time either way.
 */
package com.prirero.android.ui.livestream.state

enum class QnASorting {
    Upvotes,
    TimeDescending,
    TimeAscending
}
