/*
 * Supplies a Float ratio on demand from the image painter state read through its requireView
 * holder.
 */
package feed

import o.`CoreTextFieldKt$TextFieldCursorHandle$1`
import o.`SizeKt$createFillWidthModifier$1`
import o.requireView
import coil.compose.AsyncImagePainter
import o.write
import o.AudioAttributesImplApi26Parcelizer
import o.AudioAttributesCompatParcelizer
import o.read

internal class StopResourceWithErrorDefaultRatioClosure2x2x1(
    private val holder: requireView,
) : Function0<Float> {
    /**
     * Example: write returning 300 over RemoteActionCompatParcelizer returning 150 gives 2.0; a
     * zero divisor yields Infinity or NaN, not an exception.
     */
    override fun invoke(): Float {
        // Another type at either cast throws ClassCastException.
        val contentState = (holder.AudioAttributesImplApi26Parcelizer as `SizeKt$createFillWidthModifier$1`<*>).write() as AsyncImagePainter.State
        (contentState as? AsyncImagePainter.State.Success)?.let { state ->
            return `CoreTextFieldKt$TextFieldCursorHandle$1`.write(state.AudioAttributesCompatParcelizer.read()) /
                `CoreTextFieldKt$TextFieldCursorHandle$1`.RemoteActionCompatParcelizer(state.AudioAttributesCompatParcelizer.read())
        }
        // Any other state falls back to a ratio of 1.
        return 1.0f
    }
}
