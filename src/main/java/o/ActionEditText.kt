package o

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.FrameLayout
import com.prirero.android.databinding.ActionEditTextBinding
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper

/** Message input of fragment_conversation_nav and fragment_new_message: a text field and a send button. */
class ActionEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** Told when the send button is clicked. */
    interface Listener {
        fun onSendClicked()
    }

    private val binding = ActionEditTextBinding.inflate(LayoutInflater.from(context), this, true)

    val editText: EditText
        get() = binding.editText

    private var listener: Listener? = null

    init {
        binding.button.setOnClickListener { listener?.onSendClicked() }
    }

    /** A null listener stops clicks from reaching the previous one. */
    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    fun setText(text: CharSequence?) {
        editText.setText(text)
    }

    fun setHint(hint: CharSequence?) {
        editText.hint = hint
    }

    fun setEditTextContentDescription(description: CharSequence?) {
        editText.contentDescription = description
    }

    fun setButtonContentDescription(description: CharSequence?) {
        binding.button.contentDescription = description
    }

    /** Text, hint, button tint and background take the contrast mode's colours, where there is a contrast mode. */
    fun applyContrastMode(helper: ContrastModeHelper) {
        if (!helper.hasAppearance()) return
        editText.setTextColor(helper.colorOf(ContrastModeColor.Foreground1))
        editText.setHintTextColor(helper.colorOf(ContrastModeColor.Foreground2))
        binding.button.imageTintList = ColorStateList.valueOf(helper.colorOf(ContrastModeColor.Primary))
        setBackgroundColor(helper.colorOf(ContrastModeColor.Background3))
    }
}
