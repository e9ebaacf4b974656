package o

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Size
import coil.compose.AsyncImagePainter

// The feed image composable's Coil calls under the names its compiled closures give them (coil-compose 2.6.0).

typealias requireView = AsyncImagePainter

/** The painter's state as a State (the compiled code reads the painter's state holder). */
val requireView.AudioAttributesImplApi26Parcelizer: State<AsyncImagePainter.State>
    get() = object : State<AsyncImagePainter.State> { override val value get() = state }
fun State<*>.write() = value
val AsyncImagePainter.State.Success.AudioAttributesCompatParcelizer get() = painter
fun androidx.compose.ui.graphics.painter.Painter.read() = intrinsicSize

object `CoreTextFieldKt$TextFieldCursorHandle$1` {
    fun write(size: Size) = size.width
    fun RemoteActionCompatParcelizer(size: Size) = size.height
}
