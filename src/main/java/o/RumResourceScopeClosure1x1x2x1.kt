/*
 * Stateless singleton forwarding each slots value to TextFieldIndicator.draw.
 */
package o

import kotlin.jvm.internal.Lambda

internal object RumResourceScopeClosure1x1x2x1 : Lambda<Unit>(1), (TextFieldSlots) -> Unit {

    override fun invoke(textFieldSlots: TextFieldSlots) {
        TextFieldIndicator.draw(textFieldSlots)
    }
}
