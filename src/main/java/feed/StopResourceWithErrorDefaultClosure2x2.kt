/*
 * Stateless single instance used as a one-argument callback: forwards the given
 * `TextFieldKt$TextField$2` to `TextFieldKt$drawIndicatorLine$1`.AudioAttributesCompatParcelizer
 * and returns Unit.
 */
package feed

import o.`TextFieldKt$TextField$2`
import o.`TextFieldKt$drawIndicatorLine$1`

internal object StopResourceWithErrorDefaultClosure2x2 : Function1<`TextFieldKt$TextField$2`, Unit> {
    override fun invoke(clickableWithNoNipButton: `TextFieldKt$TextField$2`) {
        `TextFieldKt$drawIndicatorLine$1`.AudioAttributesCompatParcelizer(clickableWithNoNipButton)
    }
}
