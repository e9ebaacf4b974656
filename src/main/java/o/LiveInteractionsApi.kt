package o

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import com.prirero.android.ui.livestream.model.PollExecution

// The names the live stream's bottom interaction bar closures (o/RumResourceScopeClosure1x1x1x*.kt) call, written from
// them: the bar's state, the running poll's input limits, the label's colour and the served Compose calls they stand for.

/** The bar's state: whether it takes a poll answer (else a question), the text typed, and whether the field is enabled. */
class ResourceIdHolder {
    val modeState = mutableStateOf(false)
    val textState = mutableStateOf("")
    val enabledState = mutableStateOf(true)
}

fun <T> MutableState<T>.set(value: T) {
    this.value = value
}

fun MutableState<Boolean>.setEnabled(enabled: Boolean) {
    value = enabled
}

/** The text field's enabled flag as its semantics report it. */
class CoreTextFieldSemantics(private val enabled: Boolean) {
    fun isEnabled() = enabled
}

/** The running poll's answer limits: spaces allowed (several words), and the answer's most characters (none at 0). */
typealias ActiveState = PollExecution
val RumScope.activeState get() = content
val PollExecution.allowSpaces get() = allowMultiWords
val PollExecution.maxLength get() = characterLimit.takeIf { it > 0 }

/** The stream theme's colours as the bar's label reads them (its content colours). */
val LiveStreamColors.stateList get() = content

object RumResourceScope {
    /** The bar's label colour: white on the dark appearance, else the theme's; faded while disabled. */
    fun adjustColor(color: ULong, enabled: Boolean, dark: Boolean): Long {
        val base = if (dark) Color.White else Color(color)
        return (if (enabled) base else base.copy(alpha = 0.38f)).value.toLong()
    }
}

val ComposeTracer.holder get() = IconCompatParcelizer
fun ComposeTracer.isTraceEnabled() = AudioAttributesCompatParcelizer()

/** The material Text (TapDetector.text). */
fun TapDetector.displayText(
    text: String, modifier: androidx.compose.ui.Modifier?, color: Long, fontSize: Long, fontStyle: Any?, fontWeight: Any?,
    fontFamily: Any?, letterSpacing: Long, textDecoration: Any?, textAlign: Any?, lineHeight: Long, overflow: Int,
    softWrap: Boolean, maxLines: Int, onTextLayout: Any?, style: Any?, composer: Composer, changed: Int, changed1: Int, default: Int,
) = text(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign,
    lineHeight, overflow, softWrap, maxLines, onTextLayout, style, composer, changed, changed1, default)

object NestedSnapshotDefaults {
    /** TextOverflow.Ellipsis as the compiled code passes it. */
    fun defaultOverflow() = 2
}

/** The material Icon. */
fun app.IconViews.drawIcon(painter: Painter, contentDescription: String?, modifier: androidx.compose.ui.Modifier?, tint: Long,
    composer: Composer, changed: Int, default: Int) = icon(painter, contentDescription, modifier, tint, composer, changed, default)

/** The bar's text field draw step (o.RumResourceScopeClosure1x1x2x1): the same as the material text field's (o/TextFieldComposeApi.kt). */
typealias TextFieldSlots = TextFieldContent
typealias TextFieldIndicator = IndicatorLineDrawer
fun IndicatorLineDrawer.draw(scope: TextFieldContent) = process(scope)
