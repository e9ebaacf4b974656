package o

/**
 * Contract between the six-box digit input view and its presenter.
 */
interface DigitInputContract {

    interface DigitInput {
        fun digitCount(): Int
        fun setDigits(sequence: CharSequence)
    }

    interface Presenter {
        fun onDigitsChanged(s: CharSequence?)
    }

    /** Options the view hands to its presenter; the view reads none yet. */
    class DigitInputParams
}
