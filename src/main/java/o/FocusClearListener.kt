/*
 * Clears the recipient picker's text input whenever the watched view loses focus.
 */
package o

import android.view.View

class FocusClearListener(private val picker: RecipientPicker) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (!hasFocus) {
            picker.views.recipientsInput.setText("")
        }
    }
}
