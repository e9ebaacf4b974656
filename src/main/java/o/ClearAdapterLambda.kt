/*
 * Ignores the received list, clears the owner's adapter if one exists, then reloads the owner with
 * the stored text.
 */
package o

import com.prirero.android.adapters.recyclerviews.ConversationAdapter

internal class ClearAdapterLambda(
    private val owner: ConversationAdapterHost,
    private val text: String
): suspend (List<*>) -> Unit {
    override suspend operator fun invoke(list: List<*>) {
        owner.adapter?.clear()
        owner.reload(text)
    }
}
