package o

import o.DigitInputContract.DigitInput
import o.DigitInputContract.DigitInputParams
import o.DigitInputContract.Presenter

/**
 * Spreads the hidden field's text over the digit boxes, at most one character per box.
 */
class DigitInputPresenter(
        private val view: DigitInput,
        private val params: DigitInputParams
) : Presenter {

    override fun onDigitsChanged(s: CharSequence?) {
        view.setDigits((s ?: "").take(view.digitCount()))
    }
}
