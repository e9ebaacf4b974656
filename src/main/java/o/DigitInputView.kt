/*
 * Six-digit entry view in which typing goes into a hidden text field and each change is passed to
 * a DigitInputPresenter. setDigits spreads a character sequence across the six visible boxes.
 * focusInput focuses the hidden field and opens the keyboard so that typing reaches it.
 */
package o

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import com.prirero.android.R
import com.prirero.android.databinding.DigitLayoutBinding
import kotlinx.android.extensions.LayoutContainer
import o.KeyboardUtils as InputUtils
import o.DigitInputContract.DigitInput
import o.DigitInputContract.DigitInputParams
import o.DigitInputContract.Presenter

class DigitInputView(
        val context: Context,
        params: DigitInputParams
) : DigitInput, LayoutContainer {

    override val containerView: View = LayoutInflater.from(context).inflate(R.layout.digit_layout, null)

    private var binding = DigitLayoutBinding.bind(containerView)

    /**
     * List order sets each box's position, so character i of setDigits goes to element i.
     */
    val digitFields: List<EditText> = listOf(binding.digit0, binding.digit1, binding.digit2, binding.digit3, binding.digit4, binding.digit5)

    /**
     * Properties initialize in declaration order, so binding and digitFields already exist when
     * the presenter receives this view, before the init block runs.
     */
    internal val controller: Presenter = DigitInputPresenter(this, params)

    init {
        containerView.setOnClickListener(DigitInputClickListener(this))

        binding.hiddenDigitText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                controller.onDigitsChanged(s)
            }

        })
    }

    override fun digitCount() = digitFields.size

    override fun setDigits(sequence: CharSequence) {
        sequence.forEachIndexed { index, char ->
            digitFields[index].setText(char.toString())
        }

        // Empties the boxes past the sequence: for "123", takeLast(3) clears boxes 3 to 5, so
        // deleted digits disappear.
        digitFields.takeLast(digitFields.size - sequence.length).forEach {
            it.setText("")
        }
    }

    companion object {
        fun focusInput(view: DigitInputView) {
            val hiddenText = view.binding.hiddenDigitText
            hiddenText.requestFocus()

            InputUtils.showKeyboard(hiddenText.context, hiddenText)
        }
    }
}
