/*
 * onEach step of the post flow: passes every emitted post list straight to displayPosts.
 */
package com.prirero.android.fragments.conversation

internal class ConversationNavFragmentOnCreateViewClosure3x1(
    private val fragment: ConversationNavFragment
) : suspend (List<Map<String, Any?>>) -> Unit {
    override suspend fun invoke(posts: List<Map<String, Any?>>) {
        fragment.displayPosts(posts)
    }
}
