/*
 * Marks the given SourceLoader as consumed each time it is invoked, whatever value it receives.
 */
package com.prirero.android.fragments.conversation

import com.prirero.android.models.ds.SourceLoader

class ConversationNavFragmentOnCreateViewInvokeSuspendInlinedLoadDefaultClosure3x12(
    private val sourceLoader: SourceLoader
) : suspend (Any?) -> Unit {

    override suspend fun invoke(state: Any?) {
        sourceLoader.markConsumed()
    }
}
