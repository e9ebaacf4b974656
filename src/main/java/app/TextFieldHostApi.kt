@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")

package app

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import o.ComposableLambdas
import o.asComposable
import o.composeWith

// The Compose API that app/TextFieldHost's compiled text field (a BasicTextField with a placeholder and leading and
// trailing content in its decoration row) calls under other names: each name here is the served Compose 1.7.6 API it
// stands for (see o/MenuComposeApi.kt); the rest are imported there under their names.

/** A camera frame's image: its details, and release() closes it. */
interface ImageHandle {
    fun imageDetails(): ImageDetails?
    fun release()
}
interface ImageDetails

typealias LocalKey = CompositionLocal<Any?>
typealias KeyboardCallbacks = KeyboardActions
internal typealias LayoutNodeApi = UiNode
internal typealias SkippableNodeUpdater = SkippableUpdater<ComposeUiNode>
typealias DefaultRowScope = RowScopeHolder
typealias BoxPolicies = Layouts

fun Composer.changedObject(value: Any?) = changed(value)
fun Composer.isDefaultsInvalid() = defaultsInvalid
fun ScopeUpdateScope.onUpdate(block: (Composer, Int) -> Unit) = updateScope(block)
fun VisualTransformation.Companion.none() = None
fun KeyboardOptions.Companion.defaultConfig() = Default

/** KeyboardActions as the compiled code builds it; a null action (a set [default] bit) keeps its default, none. */
fun KeyboardCallbacks(
    onDone: (KeyboardActionScope.() -> Unit)?, onGo: (KeyboardActionScope.() -> Unit)?, onNext: (KeyboardActionScope.() -> Unit)?,
    onPrevious: (KeyboardActionScope.() -> Unit)?, onSearch: (KeyboardActionScope.() -> Unit)?, onSend: (KeyboardActionScope.() -> Unit)?,
    default: Int,
) = KeyboardActions(onDone, onGo, onNext, onPrevious, onSearch, onSend)

object InteractionSources {
    interface Mutable : MutableInteractionSource
}
class DefaultInteractionSource : InteractionSources.Mutable, MutableInteractionSource by MutableInteractionSource()

/** SolidColor, as its compiled constructor is called (the byte is the constructor's marker). */
fun SolidPaint(color: Color, marker: Byte): Brush = SolidColor(color)
/** BasicTextField's default cursor colour. */
fun ColorValues.defaultCursorColor() = Color.Black

fun RowPolicies.rowMeasurePolicy(horizontal: Arrangement.Horizontal, vertical: Alignment.Vertical, composer: Composer, changed: Int) =
    rowPolicy(horizontal, vertical, composer, changed)
internal fun Materializers.of(modifier: Modifier?) = materializerOf(modifier ?: Modifier)

/** The text field spans its row's width. */
object FieldModifiers {
    fun transform(modifier: Modifier?) = (modifier ?: Modifier).fillMaxWidth()
}

/** A compiled composable lambda under [key], as a function of its three arguments. */
fun ComposableLambdas.create(composer: Composer, key: Int, block: Any): (Any?, Composer, Int) -> Unit {
    val lambda = composableLambda(composer, key, block)
    return { p1, c, changed -> lambda(p1, c, changed) }
}

/** MaterialTheme's colours as the text field reads its text colour: onSurface as a Color's Long value. */
object ThemeValues {
    fun current(composer: Composer, changed: Int): androidx.compose.material.Colors = composeWith(composer) { MaterialTheme.colors }
}
val androidx.compose.material.Colors.palette get() = this
val androidx.compose.material.Colors.content get() = PackedColor(onSurface)
class PackedColor(color: Color) {
    val value = color.value.toLong()
}

/** The material Text (o/RestComposeApi.kt's) and the text style it reads. */
object TextElements {
    fun localTextStyle() = LocalTextStyle
    fun text(
        text: String?, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: FontStyle?, fontWeight: FontWeight?,
        fontFamily: FontFamily?, letterSpacing: Long, textDecoration: TextDecoration?, textAlign: TextAlign?, lineHeight: Long,
        overflow: Int, softWrap: Boolean, maxLines: Int, onTextLayout: ((TextLayoutResult) -> Unit)?, style: TextStyle?,
        composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = o.TextLabels.text(text.orEmpty(), modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration,
        textAlign, lineHeight, overflow, softWrap, maxLines, onTextLayout, style, composer, changed, changed1, default)
}

/** BasicTextField; a null argument keeps its default. */
object BasicInput {
    fun field(
        value: String, onValueChange: (String) -> Unit, modifier: Modifier?, enabled: Boolean, readOnly: Boolean, textStyle: TextStyle?,
        keyboardOptions: KeyboardOptions?, keyboardActions: KeyboardActions?, singleLine: Boolean, maxLines: Int,
        visualTransformation: VisualTransformation?, onTextLayout: ((TextLayoutResult) -> Unit)?,
        interactionSource: MutableInteractionSource?, cursorBrush: Brush?, decorationBox: Any,
        composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = composeWith(composer) {
        BasicTextField(
            value, onValueChange, modifier ?: Modifier, enabled, readOnly, textStyle ?: TextStyle.Default,
            keyboardOptions ?: KeyboardOptions.Default, keyboardActions ?: KeyboardActions.Default, singleLine, maxLines,
            visualTransformation = visualTransformation ?: VisualTransformation.None, onTextLayout = onTextLayout ?: {},
            interactionSource = interactionSource, cursorBrush = cursorBrush ?: SolidColor(Color.Black),
            decorationBox = decorationBox.asComposable<@Composable (@Composable () -> Unit) -> Unit>(),
        )
    }
}
