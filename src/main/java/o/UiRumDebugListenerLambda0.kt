/*
 * Recipient list item whose text, equality and hash all come from the wrapped recipient, so two
 * items holding equal recipients compare equal.
 */
package o

import com.prirero.android.models.Recipient

class UiRumDebugListenerLambda0(@JvmField val recipient: Recipient) : RecipientItem {

    override fun toString(): String {
        return recipient.toString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is UiRumDebugListenerLambda0) {
            return false
        }
        return recipient == other.recipient
    }

    override fun hashCode(): Int {
        return recipient.hashCode()
    }
}
