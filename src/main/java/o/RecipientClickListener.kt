package o

import android.view.View
import android.widget.AdapterView
import com.prirero.android.models.Recipient

/**
 * Adds the clicked suggestion to the picked recipients.
 */
class RecipientClickListener(private val picker: RecipientPicker) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        // Every item of the suggestions adapter is a Recipient.
        picker.addRecipient(parent.getItemAtPosition(position) as Recipient)
    }
}
