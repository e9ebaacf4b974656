/*
 * Provides an edit text that wraps its input connection so a listener hears each delete key-down
 * sent through it. The key event is still forwarded to the real connection afterwards.
 */
package o

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper
import androidx.appcompat.widget.AppCompatEditText as BaseEditText

class BackspaceEditText : BaseEditText {

        /**
         * Only the constructor taking a listener sets one; the inflation constructors store null,
         * so those instances report nothing.
         */
        private val listener: BackspaceListener?

        constructor(context: Context, listener: BackspaceListener?) : super(context) {
            this.listener = listener
        }
        constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
            this.listener = null
        }
        constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
            this.listener = null
        }

        override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection {
            // The parent's connection is required; the non-null assertion throws if it returns
            // none.
            val connection = super.onCreateInputConnection(outAttrs)!!
            return BackspaceInputConnection(connection, listener)
        }

        private class BackspaceInputConnection(connection: InputConnection, private val listener: BackspaceListener?) :
                InputConnectionWrapper(connection, true) {

            // Notifies the listener when the delete key is pressed
            override fun sendKeyEvent(event: KeyEvent?): Boolean {
                // Only key-down is matched, so one press notifies once rather than once for down
                // and again for up.
                if (event?.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DEL) {
                    // The listener runs before the event is forwarded, so it sees the text as it
                    // was before the deletion.
                    listener?.onBackspace()
                }
                return super.sendKeyEvent(event)
            }
        }
    }
