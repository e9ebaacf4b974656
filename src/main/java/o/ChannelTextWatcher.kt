/*
 * Forwards every text change of a field into a coroutine producer channel with trySend, ignoring
 * the before and after callbacks.
 */
package o

import android.text.Editable
import android.text.TextWatcher
import kotlinx.coroutines.channels.ProducerScope

class ChannelTextWatcher(private val channel: ProducerScope<CharSequence?>) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        channel.trySend(s)
    }
}
