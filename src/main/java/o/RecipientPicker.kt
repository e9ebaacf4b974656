package o

import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import com.google.android.material.snackbar.Snackbar
import com.prirero.android.databinding.RemovableMessageRecipientBinding
import com.prirero.android.fragments.conversation.NewMessageNavFragment
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.models.Recipient
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.android.ui.views.PrireRoEditText
import com.vattenfall.prirero.R

/**
 * View side of the new-message screen: the recipients field with one removable chip per picked
 * recipient, and the message input.
 */
class RecipientPicker(
    fragment: NewMessageNavFragment,
    doc: MessageNavDoc,
    private val rootView: View
) : BaseNavView<MessageNavDoc, NewMessageNavFragment>(fragment, doc, rootView) {

    val views = Views(rootView)
    val recipients: MutableList<Recipient> = mutableListOf()
    var adapter: ArrayAdapter<Recipient>? = null
    val contrastModeHelper: ContrastModeHelper = ServiceLocator.contrastModeHelper
    private val holder = NavViewHolder(rootView)

    override fun getViewHolder(): NavViewHolder = holder

    class Views(root: View) {
        val recipientsInput: PrireRoEditText = root.findViewById(R.id.autocompleteContainer)!!
        val messageInput: ActionEditText = root.findViewById(R.id.action_edit_text)!!
        val container: View = root
    }

    fun getRootView(): View = rootView

    fun translate(key: String): String = localize(key)

    /**
     * Adds a chip for the recipient unless one with the same id is already picked; the chip's
     * delete button removes both the chip and the recipient, which the suggestions offer again. The typed search text is cleared.
     */
    fun addRecipient(recipient: Recipient) {
        views.recipientsInput.setText("")
        if (recipients.any { it.id == recipient.id }) return
        recipients.add(recipient)
        val chips = views.recipientsInput.container
        val chip = RemovableMessageRecipientBinding.inflate(LayoutInflater.from(chips.context), chips, false)
        chip.recipientName.text = recipient.name
        chip.root.tag = recipient
        chip.deleteButton.setOnClickListener(RecipientChipClickListener(this, chip.rootView))
        chips.addView(chip.root)
        views.recipientsInput.setContainerVisibility(View.VISIBLE)
    }

    /** Logs the failure, shows it, and lets the recipients be edited again. */
    fun showError(error: Throwable?) {
        error?.let { Logger.log(it) }
        views.recipientsInput.isEnabled = true
        showSnackbar(translate("conversation_nav.send_message_failed"), Snackbar.LENGTH_LONG)
    }

    fun showSnackbar(message: String, duration: Int) {
        Snackbar.make(rootView, message, duration).show()
    }
}
