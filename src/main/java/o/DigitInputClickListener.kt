package o

import android.view.View

/**
 * A tap anywhere on the digit boxes focuses the hidden field and opens the keyboard.
 */
class DigitInputClickListener(private val view: DigitInputView) : View.OnClickListener {

    override fun onClick(v: View?) {
        DigitInputView.focusInput(view)
    }
}
