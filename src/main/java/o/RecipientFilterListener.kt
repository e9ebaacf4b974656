package o

import android.widget.Filter

/** Opens the suggestions of the participant search once the adapter has filtered its new items. */
class RecipientFilterListener(private val controller: ConversationDetailsController) : Filter.FilterListener {
    override fun onFilterComplete(count: Int) {
        controller.showDropDown()
    }
}
