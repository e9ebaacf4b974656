@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")

package app

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride
import com.prirero.android.helpers.ContrastModeColor
import common.PlayerBridgeProvider
import o.Localizer
import o.PlayerSession
import o.ServiceLocator
import o.asComposable
import o.composeWith
import o.isDefault

// The Compose API that the captions sheet's compiled Compose output (app/CaptionsKt) calls under other names: each
// name here is the served Compose 1.7.6 API it stands for (see o/MenuComposeApi.kt). Colours travel as a Color's
// Long value; a default mask bit set means the parameter keeps its default.

/** A text track of the played media (ExoPlayer's text track group). */
typealias CaptionTrack = Tracks.Group
typealias UiApplier = Applier<*>

/** The track's own label, else its language. */
val CaptionTrack.label: String? get() = getTrackFormat(0).label
val CaptionTrack.fallbackLabel: String? get() = getTrackFormat(0).language

/** The captions sheet's state: whether captions are on, and whether the sheet is shown. */
class ActionStateHolder {
    val captionsEnabled = mutableStateOf(false)
    val showCaptionsSheet = mutableStateOf(false)
}

fun <T> MutableState<T>.setValue(value: T) {
    this.value = value
}
fun <T> State<T>.getValue(): T = value

/** The bottom sheet the captions are shown in. */
object BottomSheetHost {
    class Handle
}

object CaptionsSupport {
    fun composableLambda(composer: Composer, key: Int, block: Any) = o.composableLambda(composer, key, block)
    fun painterResource(id: Int, composer: Composer): Painter =
        composeWith(composer) { androidx.compose.ui.res.painterResource(id) }
    /** The app's one player session. */
    fun playerController(): PlayerSession = PlayerBridgeProvider.getPlayerBridge()
}

val PlayerSession.exoPlayer: ExoPlayer get() = player

/** Shows [track]'s captions in place of any other text track. */
fun PlayerSession.selectCaptionTrack(track: CaptionTrack) {
    player.trackSelectionParameters = player.trackSelectionParameters.buildUpon()
        .setOverrideForType(TrackSelectionOverride(track.mediaTrackGroup, 0)).build()
}

/** The screen's colours, in the contrast mode: text, secondary text, then a rule's colour. */
class AppPalette(val colors: List<ContrastModeColor>)

val ContrastModeColor.color: Long get() = Color(ServiceLocator.contrastModeHelper.colorOf(this)).value.toLong()

object PaletteLocals {
    private val LocalPalette = staticCompositionLocalOf {
        AppPalette(listOf(ContrastModeColor.Foreground1, ContrastModeColor.Foreground2, ContrastModeColor.Background3))
    }
    fun localPalette(): CompositionLocal<AppPalette> = LocalPalette
}

object LocalizationLocals {
    private val LocalStrings = staticCompositionLocalOf { Localizer }
    fun localStrings(): CompositionLocal<Localizer> = LocalStrings
}

object UiLocals {
    fun localDensity() = LocalDensity
    fun localLayoutDirection() = LocalLayoutDirection
    fun localViewConfiguration() = LocalViewConfiguration
}

// The layout calls of a compiled Column and Box.

fun Composer.applier() = applier
fun Composer.inserting() = inserting
fun Composer.changedBoolean(value: Boolean) = changed(value)

internal class UiNode {
    companion object {
        fun nodeFactory() = ComposeUiNode.Constructor
        fun setMeasurePolicy() = ComposeUiNode.SetMeasurePolicy
        fun setDensity() = ComposeUiNode.SetDensity
        fun setLayoutDirection() = ComposeUiNode.SetLayoutDirection
        fun setViewConfiguration() = ComposeUiNode.SetViewConfiguration
    }
}

/** Sets a value of the node; its composition locals too, which Compose 1.7's nodes and modifiers read density and the rest from. */
internal object Updater {
    fun <V> set(composer: Composer, value: V, block: ComposeUiNode.(V) -> Unit) {
        val updater = androidx.compose.runtime.Updater<ComposeUiNode>(composer)
        updater.set(value, block)
        updater.set(composer.currentCompositionLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
    }
}

internal fun NodeUpdater(composer: Composer) = SkippableUpdater<ComposeUiNode>(composer)

internal object ModifierMaterializer {
    fun materializerOf(modifier: Modifier) =
        androidx.compose.ui.layout.materializerOf(modifier).asComposable<Function3<SkippableUpdater<ComposeUiNode>, Composer, Int, Unit>>()
}

object ColumnLayout {
    fun columnMeasurePolicy(verticalArrangement: Arrangement.Vertical, horizontalAlignment: Alignment.Horizontal, composer: Composer, changed: Int) =
        composeWith(composer) { columnMeasurePolicy(verticalArrangement, horizontalAlignment) }
}

object ColumnScopeImpl {
    @JvmField val INSTANCE: ColumnScope = ColumnScopeInstance
}

object BoxScopeImpl {
    @JvmField val INSTANCE: BoxScope = BoxScopeInstance
}

object Arrangements {
    fun top(): Arrangement.Vertical = Arrangement.Top
}

fun Alignment.Companion.start() = Start
fun Alignment.Companion.topStart() = TopStart
fun Alignment.Companion.centerHorizontally() = CenterHorizontally
fun Alignment.Companion.center() = Center
fun Alignment.Companion.centerEnd() = CenterEnd

fun ColumnScope.weight(modifier: Modifier, weight: Float, fill: Boolean) = with(this) { modifier.weight(weight, fill) }
fun ColumnScope.alignHorizontally(modifier: Modifier, alignment: Alignment.Horizontal) = with(this) { modifier.align(alignment) }
fun BoxScope.align(modifier: Modifier, alignment: Alignment) = with(this) { modifier.align(alignment) }
fun RowScope.write(modifier: Modifier, weight: Float, fill: Boolean) = with(this) { modifier.weight(weight, fill) }

object Layouts {
    fun rememberBoxMeasurePolicy(alignment: Alignment, propagateMinConstraints: Boolean, composer: Composer, changed: Int) =
        composeWith(composer) { rememberBoxMeasurePolicy(alignment, propagateMinConstraints) }
    fun spacer(modifier: Modifier, composer: Composer, changed: Int) = composeWith(composer) { Spacer(modifier) }
}

object Scrolling {
    fun rememberScrollState(composer: Composer) = composeWith(composer) { androidx.compose.foundation.rememberScrollState() }
    fun scroll(modifier: Modifier, state: ScrollState, reverseScrolling: Boolean, flingBehavior: FlingBehavior?, isScrollable: Boolean, isVertical: Boolean) =
        if (isVertical) modifier.verticalScroll(state, isScrollable, flingBehavior, reverseScrolling)
        else modifier.horizontalScroll(state, isScrollable, flingBehavior, reverseScrolling)
}

object SizeModifiers {
    fun fillMaxWidth(modifier: Modifier) = modifier.fillMaxWidth()
    fun width(modifier: Modifier, width: Dp) = modifier.width(width)
    fun height(modifier: Modifier, height: Dp) = modifier.height(height)
}

object Paddings {
    fun padding(modifier: Modifier, all: Dp) = modifier.padding(all)
    fun paddingValues(horizontal: Float, vertical: Float, default: Int) =
        PaddingValues(if (default.isDefault(0)) 0.dp else Dp(horizontal), if (default.isDefault(1)) 0.dp else Dp(vertical))
}

object Backgrounds {
    fun background(modifier: Modifier, color: Long, shape: Shape) = modifier.background(Color(color.toULong()), shape)
}

object CornerShapes {
    fun roundedPercent(percent: Int) = RoundedCornerShape(percent)
}

object DpKt {
    fun dp(value: Float) = Dp(value)
}

object Sizes {
    /** The minimum touch target. */
    fun touchTarget() = 48.dp
}

object Colors {
    fun transparent() = Color.Transparent.value.toLong()
}

/** The material Text, with text, modifier and colour given; the rest keep their defaults. */
object TextViews {
    fun text(
        text: String, modifier: Modifier, color: Long, fontSize: Long, fontStyle: Any?, fontWeight: Any?, fontFamily: Any?,
        letterSpacing: Long, textDecoration: Any?, textAlign: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean,
        maxLines: Int, onTextLayout: Any?, style: Any?, composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = composeWith(composer) {
        Text(
            text,
            if (default.isDefault(1)) Modifier else modifier,
            if (default.isDefault(2)) Color.Unspecified else Color(color.toULong()),
        )
    }
}

object IconViews {
    fun icon(painter: Painter, contentDescription: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, default: Int) =
        composeWith(composer) {
            Icon(
                painter, contentDescription,
                if (default.isDefault(2) || modifier == null) Modifier else modifier,
                if (default.isDefault(3)) LocalContentColor.current.copy(alpha = LocalContentAlpha.current) else Color(tint.toULong()),
            )
        }
}

object IconButtons {
    fun iconButton(onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, interactionSource: Any?, content: Any, composer: Composer, changed: Int, default: Int) =
        composeWith(composer) {
            IconButton(
                onClick,
                if (default.isDefault(1) || modifier == null) Modifier else modifier,
                default.isDefault(2) || enabled,
                content = content.asComposable<@Composable () -> Unit>(),
            )
        }
}

object Dividers {
    fun divider(modifier: Modifier?, color: Long, thickness: Dp, startIndent: Float, composer: Composer, changed: Int, default: Int) =
        composeWith(composer) {
            Divider(
                if (default.isDefault(0) || modifier == null) Modifier else modifier,
                if (default.isDefault(1)) MaterialTheme.colors.onSurface.copy(alpha = 0.12f) else Color(color.toULong()),
                if (default.isDefault(2)) 1.dp else thickness,
                if (default.isDefault(3)) 0.dp else Dp(startIndent),
            )
        }
}

object ButtonStyles {
    fun buttonColors(backgroundColor: Long, contentColor: Long, disabledBackgroundColor: Long, disabledContentColor: Long, composer: Composer, changed: Int, default: Int): ButtonColors =
        composeWith(composer) {
            ButtonDefaults.buttonColors(Color(backgroundColor.toULong()), Color(contentColor.toULong()),
                Color(disabledBackgroundColor.toULong()), Color(disabledContentColor.toULong()))
        }
}

/** The material Button; its interaction source and border keep their defaults. */
object Buttons {
    fun button(
        onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, interactionSource: Any?, elevation: ButtonElevation?,
        shape: Shape?, border: Any?, colors: ButtonColors, contentPadding: PaddingValues, content: Any,
        composer: Composer, changed: Int, default: Int,
    ) = composeWith(composer) {
        androidx.compose.material.Button(
            onClick,
            if (default.isDefault(1) || modifier == null) Modifier else modifier,
            default.isDefault(2) || enabled,
            elevation = if (default.isDefault(4)) ButtonDefaults.elevation() else elevation,
            shape = if (default.isDefault(5) || shape == null) MaterialTheme.shapes.small else shape,
            colors = colors,
            contentPadding = contentPadding,
            content = content.asComposable<@Composable RowScope.() -> Unit>(),
        )
    }
}
