package com.prirero.android.homefeed

/**
 * Represents the possible usecases we should show when there are no posts
 */
enum class EmptyState {
    /**
     * Values of this enum are compared by name, so renaming one changes behavior.
     */
    Authored,
    PostingEnabled,
    PostingDisabled
}
