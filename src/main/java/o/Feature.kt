/*
 * Holds one immutable snapshot of the feed screen's state: the blocks, the loading and refreshing
 * flags, the header and avatar details, any pending side effects and the compose-post action.
 * Callers start from the one-argument constructor and make new states as copies.
 */
package o

import com.prirero.android.homefeed.EmptyState
import com.prirero.android.models.actions.NavigationBarAction
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.modules.feed.ConfigBlockInfo

data class Feature private constructor(
    val data: List<BlockInfo<*, *>>?,
    private val error: String?,
    val loading: Boolean,
    val refreshing: Boolean,
    private val swipeEnabled: Boolean,
    val parallaxHeader: String?,
    val avatarUrl: String?,
    val initials: String?,
    val shouldShowUserInitials: Boolean,
    internal val sideEffects: List<Any> = emptyList(),
    val blockedUsers: List<String> = emptyList(),
    val composePostAction: NavigationBarAction? = null,
    val emptyState: EmptyState? = null,
    val userId: String? = null
) {

    /**
     * Starting state: no data and no error, not loading or refreshing, swipe off, and no header,
     * avatar or initials. Only the initials flag comes from the caller, and every later field
     * keeps its default.
     */
    constructor(
        shouldShowUserInitials: Boolean
    ) : this(
        data = null,
        error = null,
        loading = false,
        refreshing = false,
        swipeEnabled = false,
        parallaxHeader = null,
        avatarUrl = null,
        initials = null,
        shouldShowUserInitials = shouldShowUserInitials
    )

    fun withComposePostAction(info: BlockInfo<*, *>?): Feature {
        // Takes the first action whose path is "actions/compose-post" from a ConfigBlockInfo's
        // embedded block data.
        val composePostAction = (info as? ConfigBlockInfo)?.embeddedBlockData?.actions?.firstOrNull { it.path == "actions/compose-post" }
        // If info is null, is another kind of BlockInfo or has no such action, this same instance
        // comes back, so an action set earlier is kept.
        return composePostAction?.let { copy(composePostAction = it) } ?: this
    }

    /**
     * The text also shows the private error and swipeEnabled values.
     */
    override fun toString(): String =
        "HomeFeedUiState(data=$data, error=$error, loading=$loading, refreshing=$refreshing, " +
            "swipeEnabled=$swipeEnabled, parallaxHeader=$parallaxHeader, avatarUrl=$avatarUrl, " +
            "initials=$initials, shouldShowUserInitials=$shouldShowUserInitials, sideEffects=$sideEffects, " +
            "blockedUsers=$blockedUsers, composePostAction=$composePostAction, emptyState=$emptyState)"
}
