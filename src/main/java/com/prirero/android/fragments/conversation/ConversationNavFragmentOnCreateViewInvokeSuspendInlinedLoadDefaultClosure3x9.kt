/*
 * Marks the given source loader as consumed on every call and ignores the incoming value.
 */
package com.prirero.android.fragments.conversation

import com.prirero.android.models.ds.SourceLoader

class ConversationNavFragmentOnCreateViewInvokeSuspendInlinedLoadDefaultClosure3x9(
        private val loader: SourceLoader
) : suspend (Any?) -> Unit {

    override suspend fun invoke(value: Any?) {
        loader.markConsumed()
    }
}
