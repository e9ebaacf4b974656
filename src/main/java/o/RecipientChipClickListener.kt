/*
 * Removes a recipient chip on click: its recipient leaves the picker's selection, goes back into
 * the adapter, and the chip view is detached.
 */
package o

import android.view.View
import android.view.ViewGroup

import com.prirero.android.models.Recipient

class RecipientChipClickListener(private val picker: RecipientPicker, private val chip: ViewGroup) : View.OnClickListener {

    override fun onClick(v: View) {
        // The chip's tag must hold a Recipient, or this cast throws.
        val recipient = chip.tag as Recipient
        picker.recipients.remove(recipient)
        picker.adapter!!.add(recipient)
        picker.views.recipientsInput.container.removeView(chip)
    }

}
