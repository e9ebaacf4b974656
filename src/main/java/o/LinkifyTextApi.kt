@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")

package o

import android.text.Spannable
import android.text.SpannableString
import android.text.style.URLSpan
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

// The names the home feed's compiled LinkifyText and ClickableText (o/ValueTag.kt) call: each is the served Compose 1.7.6
// API it stands for (AnnotatedString and its builder, the material Text, pointer input), and the text's links, written
// from them.

/** The default colours: links in blue (a guess: the app's link colour is not in the sources), text unspecified. */
internal fun ComposeColors.AudioAttributesCompatParcelizer() = Color.Blue.value.toLong()
internal fun ComposeColors.IconCompatParcelizer() = Color.Unspecified.value.toLong()
/** TextUnit.Unspecified, packed. */
fun `InspectionTablesKt$LocalInspectionTables$1`.AudioAttributesCompatParcelizer() = TextUnit.Unspecified.packedValue
fun `GlobalSnapshot$takeNestedMutableSnapshot$1`.RemoteActionCompatParcelizer() = TextOverflow.Clip.value
internal fun ComposeLocals.`MediaBrowserCompat$SearchResultReceiver`() = LocalUriHandler
fun UriHandler.read(uri: String) = openUri(uri)
fun FontWeight.Companion.write() = Bold

/** mutableStateOf; the call leaves the policy null, which keeps the structural default. */
fun AudioAttributesImplApi21Parcelizer.read(value: Any?, policy: Any?) = mutableStateOf(value)

// AnnotatedString and its builder.
fun AnnotatedString.Companion.write(marker: Byte) = AnnotatedString.Builder()
val AnnotatedString.Companion.write get() = AnnotatedStringRanges
val AnnotatedString.Builder.IconCompatParcelizer get() = this
val AnnotatedString.Builder.AudioAttributesCompatParcelizer get() = SpanStyleAdder(this)
fun AnnotatedString.Builder.AudioAttributesCompatParcelizer(tag: String, annotation: String, start: Int, end: Int) =
    addStringAnnotation(tag, annotation, start, end)
fun AnnotatedString.Builder.write() = toAnnotatedString()
/** The text's string annotations. */
val AnnotatedString.RemoteActionCompatParcelizer get() = getStringAnnotations(0, length)
val AnnotatedString.Range<*>.write get() = item
val AnnotatedString.Range<*>.IconCompatParcelizer get() = start
val AnnotatedString.Range<*>.RemoteActionCompatParcelizer get() = end
val AnnotatedString.Range<*>.read get() = tag

object AnnotatedStringRanges {
    fun <T> IconCompatParcelizer(item: T, start: Int, end: Int, tag: String?, default: Int) =
        AnnotatedString.Range(item, start, end, if (default.isDefault(3) || tag == null) "" else tag)
}

/** Adds a span style range to the builder. */
class SpanStyleAdder(private val builder: AnnotatedString.Builder) {
    fun add(range: AnnotatedString.Range<SpanStyle>) = builder.addStyle(range.item, range.start, range.end)
}

/** SpanStyle with its colour and weight; the rest keep their defaults. */
fun `TextKt$Text$4`(
    color: Long, fontSize: Long, fontWeight: FontWeight?, fontStyle: Any?, fontSynthesis: Any?, fontFamily: Any?,
    fontFeatureSettings: Any?, letterSpacing: Long, baselineShift: Any?, textGeometricTransform: Any?, localeList: Any?,
    background: Long, textDecoration: Any?, shadow: Any?, default: Int,
) = SpanStyle(color = if (default.isDefault(0)) Color.Unspecified else Color(color.toULong()),
    fontWeight = if (default.isDefault(2)) null else fontWeight)

/** Whether two ranges meet (a collapsed range meets a range it lies in). */
object `TextFieldTransitionScope$Transition$1` {
    fun AudioAttributesCompatParcelizer(lStart: Int, lEnd: Int, rStart: Int, rEnd: Int) =
        maxOf(lStart, rStart) < minOf(lEnd, rEnd) || ((lStart == lEnd || rStart == rEnd) &&
            (lStart == rStart || lEnd == rEnd || (lStart == lEnd && lStart in rStart until rEnd) ||
                (rStart == rEnd && rStart in lStart until lEnd)))
}

/** detectTapGestures with its onTap, as a suspend call with the caller's continuation. */
object `EnterExitTransitionKt$shrinkHorizontally$1` {
    fun RemoteActionCompatParcelizer(scope: PointerInputScope, onTap: (Offset) -> Unit, continuation: Continuation<Any?>): Any? =
        (suspend { scope.detectTapGestures(onTap = onTap) } as suspend () -> Any?).startCoroutineUninterceptedOrReturn(continuation)
}

/** Modifier.pointerInput keyed on [key]. */
object `ComposableSingletons$ScaffoldKt$lambda_3$1` {
    fun read(modifier: Modifier, key: Any?, block: Function2<Any?, Any?, Any?>) =
        modifier.pointerInput(key, block as suspend PointerInputScope.() -> Unit)
}

/** The material Text's text style local; Text of an AnnotatedString, its values packed as the compiled code passes them. */
internal fun ComposeText.read() = LocalTextStyle
internal fun ComposeText.write(
    text: AnnotatedString?, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: FontStyle?, fontWeight: FontWeight?,
    fontFamily: FontFamily?, letterSpacing: Long, textDecoration: TextDecoration?, textAlign: TextAlign?, lineHeight: Long,
    overflow: Int, softWrap: Boolean, maxLines: Int, inlineContent: Any?, onTextLayout: (TextLayoutResult) -> Unit,
    style: TextStyle?, composer: Composer, changed: Int, changed1: Int, default: Int,
) = composeWith(composer) {
    Text(
        text ?: AnnotatedString(""),
        if (default.isDefault(1) || modifier == null) Modifier else modifier,
        if (default.isDefault(2)) Color.Unspecified else Color(color.toULong()),
        if (default.isDefault(3)) TextUnit.Unspecified else TextUnit(fontSize),
        if (default.isDefault(4)) null else fontStyle,
        if (default.isDefault(5)) null else fontWeight,
        if (default.isDefault(6)) null else fontFamily,
        if (default.isDefault(7)) TextUnit.Unspecified else TextUnit(letterSpacing),
        if (default.isDefault(8)) null else textDecoration,
        if (default.isDefault(9)) null else textAlign,
        if (default.isDefault(10)) TextUnit.Unspecified else TextUnit(lineHeight),
        if (default.isDefault(11)) TextOverflow.Clip else TextOverflow(overflow),
        default.isDefault(12) || softWrap,
        if (default.isDefault(13)) Int.MAX_VALUE else maxLines,
        onTextLayout = onTextLayout,
        style = if (default.isDefault(16) || style == null) LocalTextStyle.current else style,
    )
}

/** A link the backstage put in a text: its text and where it starts. */
class BackstageLink(val text: String, val start: Int)

/** A web link found in a text. */
class LinkInfo(val url: String, val start: Int, val end: Int)

/** A text whose web links Linkify marks with URL spans. */
class LinkSpannable(text: CharSequence) : SpannableString(text) {
    companion object {
        /** The URL spans of [spannable], in text order. */
        fun extractLinks(spannable: Spannable): List<LinkInfo> =
            spannable.getSpans(0, spannable.length, URLSpan::class.java)
                .map { LinkInfo(it.url, spannable.getSpanStart(it), spannable.getSpanEnd(it)) }
                .sortedBy { it.start }
    }
}

/** Linkify's URL spans. */
class UrlSpanFactory : java.util.function.Function<String, URLSpan> {
    override fun apply(url: String) = URLSpan(url)
}

// The text and pointer types as the compiled code names them.
typealias `ComposerKt$resetSlotsInstance$1` = FontStyle
typealias `ComposerKt$skipToGroupEndInstance$1` = FontWeight
typealias `ComposerImpl$startProviders$currentProviders$1` = FontFamily
typealias `SaveableStateHolderKt$rememberSaveableStateHolder$1` = TextDecoration
typealias `CommonRippleIndicationInstance$addRipple$2` = TextStyle
typealias `SwipeableState$snapInternalToOffset$2` = UriHandler
typealias `TextFieldMeasurePolicy$maxIntrinsicWidth$1` = AnnotatedString
typealias `CheckboxKt$TriStateCheckbox$2` = PointerInputScope
typealias `CoreTextFieldKt$TextFieldCursorHandle$2$1` = Offset
/** A snapshot mutation policy, which the compiled call leaves null. */
typealias `RowScopeInstance$align$$inlined$debugInspectorInfo$1` = Any
