package o

import com.prirero.android.models.NoDataPlaceholder

/**
 * Handles clicks on a no-data placeholder.
 */
interface PlaceholderOwner {
    fun onPlaceholderClick(placeholder: NoDataPlaceholder)
}
