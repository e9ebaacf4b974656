package o

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** Message input of fragment_conversation_nav and fragment_new_message; their bindings are the only callers. */
class ActionEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
