@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package o

import androidx.camera.camera2.internal.compat.quirk.DeviceQuirks
import androidx.camera.camera2.internal.compat.quirk.ExtraCroppingQuirk
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.text.DefaultCursorThickness
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.toSize

// The Compose (and CameraX) API that the text-field, cursor, focus and painter pieces of o/ (CursorDrawer,
// CursorHandleGestures, PinnableParentLauncher, ImageBitmapPainter, ...) call under other names: each name here is the
// served API it stands for (see o/MenuComposeApi.kt), or, where none is named, the small type its callers need.

typealias GestureScope = PointerInputScope
typealias ResolutionQuirk = ExtraCroppingQuirk
typealias QuirkRegistry = DeviceQuirks
typealias ScopeHolder = ScrollScope
typealias TextUpdateRequest = Outline
typealias TextLayoutState = TextLayoutResult
typealias PaintColorFilter = ColorFilter
typealias `BringIntoViewRequesterKt$bringIntoViewRequester$2$1`<K, V> = SnapshotStateMap<K, V>

/** The map's modification count, which its entry iterators compare. */
fun SnapshotStateMap<*, *>.read() = modification

// Pointer input: a cursor handle's press (awaitEachGesture) and drag (detectDragGestures).

suspend fun PointerInputScope.withPointerEvents(block: suspend AwaitPointerEventScope.() -> Unit) = awaitEachGesture(block)

suspend fun AwaitPointerEventScope.awaitDown() = awaitFirstDown()

val PointerInputChange.read get() = id

suspend fun PointerInputScope.detectHandleDrag(
    onDragStart: (Offset) -> Unit, onDragEnd: () -> Unit, onDragCancel: () -> Unit, onDrag: (PointerInputChange, Offset) -> Unit,
) = detectDragGestures(onDragStart, onDragEnd, onDragCancel, onDrag)

// The text cursor drawn by CursorDrawer in its field's draw scope.

/** The cursor's direction and its alpha: a state holding the blink's alpha state. */
class CursorState(val isRtl: Boolean, val alpha: State<SpacingArrangement>)
typealias SpacingArrangement = State<Float>
val <T> State<T>.source: State<T> get() = this

/** What a cursor drawer is bound to while it blinks. */
interface CursorHost

val DrawScope.text: Size get() = size
fun DrawScope.toPx(dp: Float) = Dp(dp).toPx()
fun DrawScope.valueChange() = drawContext
fun Long.withAlpha(alpha: Float) = Color(toULong()).copy(alpha = alpha)

object CursorWidthCalculator {
    /** The default cursor thickness (foundation's 2.dp) in pixels. */
    fun compute(density: Density, isRtl: Boolean, size: Size) = with(density) { DefaultCursorThickness.toPx() }
}

object CursorMetrics {
    fun width(size: Size) = size.width
    fun height(size: Size) = size.height
}

object CursorPaint {
    fun color() = ClipOp.Intersect
}

object TextFieldDrawer {
    /** The cursor: a vertical line of [width] at the field's start edge. */
    fun draw(scope: DrawScope, color: Color, width: Float) = with(scope) {
        val x = if (layoutDirection == LayoutDirection.Rtl) size.width else 0f
        drawLine(color, Offset(x, 0f), Offset(x, size.height), width)
    }
}

// The material text field's draw step (o/StartResourceDefaultClosure2, feed/StopResourceWithErrorDefaultClosure2x2).

typealias TextFieldContent = ContentDrawScope
typealias `TextFieldKt$TextField$2` = ContentDrawScope

/** drawWithContent's step that draws the field's own content. */
object IndicatorLineDrawer {
    fun process(scope: ContentDrawScope) = scope.drawContent()
    fun AudioAttributesCompatParcelizer(scope: ContentDrawScope) = process(scope)
}
typealias `TextFieldKt$drawIndicatorLine$1` = IndicatorLineDrawer

// Focus pieces; their collaborators are named nowhere else.

interface FocusChangeCallback {
    fun key(): Any
}

/** What a focus-changed modifier is keyed by. */
interface DdWriter {
    val key: Any
}

interface DelegateHandler
interface FocusTarget
interface FocusItem

/** A layer scope built from a base scope, DEFAULT (none) for a fresh one. */
class GraphicsLayerScope private constructor(val base: GraphicsLayerScope?) {
    companion object {
        @JvmField val DEFAULT: GraphicsLayerScope? = null
        fun create(base: GraphicsLayerScope?) = GraphicsLayerScope(base)
    }
}

/** A focus event factory that maps each focus target to its layer scope. */
internal class FocusEventHandler(val mapper: (FocusTarget) -> GraphicsLayerScope) : FocusEventFactory

interface LambdaCallback

// BitmapPainter (ImageBitmapPainter) on Compose's Painter; offsets and sizes travel packed in a Long.

/** Painter with its intrinsic size packed in a Long and its drawing given the scope. */
abstract class BasePainter : Painter() {
    abstract fun getIntrinsicSize(): Long
    override val intrinsicSize: Size get() = Size(getIntrinsicSize())
    abstract fun onDraw(drawScope: DrawingScope)
    override fun DrawScope.onDraw() = onDraw(DrawingScope(this))
}

class DrawingScope(val scope: DrawScope) {
    val size: Size get() = scope.size
}

object DrawingScopeDefaults {
    fun drawImage(
        drawScope: DrawingScope, image: ImageBitmap, srcOffset: Long, srcSize: Long, dstSize: Long, alpha: Float,
        colorFilter: ColorFilter?, filterQuality: Int,
    ) = drawScope.scope.drawImage(image, IntOffset(srcOffset), IntSize(srcSize), IntOffset.Zero, IntSize(dstSize), alpha,
        colorFilter = colorFilter, filterQuality = FilterQuality(filterQuality))
}

fun ImageBitmap.width() = width
fun ImageBitmap.height() = height

object PixelOffset {
    fun x(offset: Long) = IntOffset(offset).x
    fun y(offset: Long) = IntOffset(offset).y
    fun zero() = IntOffset.Zero.packedValue
    fun areEqual(a: Long, b: Long) = IntOffset(a) == IntOffset(b)
    fun hashCodeOf(offset: Long) = IntOffset(offset).hashCode()
    fun toStringOf(offset: Long) = IntOffset(offset).toString()
}

object PixelSize {
    fun width(size: Long) = IntSize(size).width
    fun height(size: Long) = IntSize(size).height
    fun of(packed: Long) = IntSize(packed).packedValue
    fun areEqual(a: Long, b: Long) = IntSize(a) == IntSize(b)
    fun hashCodeOf(size: Long) = IntSize(size).hashCode()
    fun toStringOf(size: Long) = IntSize(size).toString()
}

object FloatSize {
    fun width(size: Size) = size.width
    fun height(size: Size) = size.height
}

object SizeConversions {
    fun toFloatSize(size: Long) = IntSize(size).toSize().packedValue
}

object ImageFilterQuality {
    fun defaultQuality() = DrawScope.DefaultFilterQuality.value
    fun areEqual(a: Int, b: Int) = FilterQuality(a) == FilterQuality(b)
    fun hashCodeOf(quality: Int) = FilterQuality(quality).hashCode()
    fun toStringOf(quality: Int) = FilterQuality(quality).toString()
}
