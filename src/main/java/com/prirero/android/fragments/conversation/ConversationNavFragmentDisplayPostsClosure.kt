/*
 * Converts one batch of posts into row infos on the IO dispatcher. It then hands the filled list
 * to the fragment's adapter and scrolls to its end.
 */
package com.prirero.android.fragments.conversation

import com.prirero.android.ui.inflaters.rowinfo.ConversationRowInfo
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ConversationNavFragmentDisplayPostsClosure(
    private val handler: CoroutineExceptionHandler,
    private val fragment: ConversationNavFragment,
    private val rows: MutableList<ConversationRowInfo>,
    private val posts: List<Map<String, Any?>>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Row infos are calculated off the main thread before they reach the adapter
        withContext(Dispatchers.IO + handler) {
            posts.map { rows.add(fragment.preCalculateRow(it)) }
        }
        // setList receives the closure's own list only after every row is added. The scroll
        // happens only while navView still exists.
        fragment.adapter.setList(rows)
        if (fragment.navView != null) {
            fragment.navView?.scrollTo(fragment.adapter.itemCount)
        }
    }
}
