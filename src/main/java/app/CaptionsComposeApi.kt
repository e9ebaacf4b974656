/*
 * Adapts Compose, Material and ExoPlayer calls for the captions sheet: each adapter takes the
 * caller's Composer, state or colour value and forwards it to the library call. Composable calls
 * are handed to composeWith together with that Composer. Captions state is two MutableState flags
 * in ActionStateHolder, and a chosen track reaches playback as a text track override on the
 * player. Colours cross the boundary as Long bit patterns and are turned back into Color with
 * toULong. The Suppress list lets the code name Compose members that are not public, such as the
 * column and box scope instances.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")

package app

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride
import com.prirero.android.helpers.ContrastModeColor
import common.PlayerBridgeProvider
import o.PaddingMeasure
import o.PlayerSession
import o.ServiceLocator
import o.composeWith
import o.isDefault

// The Compose API that only the captions sheet's compiled Compose output (app/CaptionsKt) calls under these names: each
// name here is the served Compose 1.7.6 API it stands for (see o/MenuComposeApi.kt); the names it shares with the
// player are in PlayerComposeApi.kt. Colours travel as a Color's Long value; a default mask bit set means the
// parameter keeps its default.

/** A text track of the played media (ExoPlayer's text track group). */
typealias CaptionTrack = Tracks.Group
typealias UiApplier = Applier<*>

/** The track's own label, else its language. */
val CaptionTrack.label: String? get() = getTrackFormat(0).label
val CaptionTrack.fallbackLabel: String? get() = getTrackFormat(0).language

/** The captions sheet's state: whether captions are on, and whether the sheet is shown. */
class ActionStateHolder {
    /**
     * Both flags start false, so captions are off and the sheet is hidden until the sheet's code
     * sets them.
     */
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
    /**
     * Hands the resource lookup to composeWith with the caller's Composer, since painterResource
     * may only be called from composition.
     */
    fun painterResource(id: Int, composer: Composer): Painter =
        composeWith(composer) { androidx.compose.ui.res.painterResource(id) }
    /** The app's one player session. */
    fun playerController(): PlayerSession = PlayerBridgeProvider.getPlayerBridge()
}

val PlayerSession.exoPlayer: ExoPlayer get() = player

/** Shows [track]'s captions in place of any other text track. */
fun PlayerSession.selectCaptionTrack(track: CaptionTrack) {
    // setOverrideForType replaces any override already set for the group's type, here text, and
    // index 0 selects the group's first track. buildUpon keeps all other selection parameters.
    player.trackSelectionParameters = player.trackSelectionParameters.buildUpon()
        .setOverrideForType(TrackSelectionOverride(track.mediaTrackGroup, 0)).build()
}

/** A contrast mode colour as a Color's Long value. */
val ContrastModeColor.color: Long get() = Color(ServiceLocator.contrastModeHelper.colorOf(this)).value.toLong()

typealias LocalizationLocals = TranslationLocals
typealias UiLocals = CompositionLocals

// The layout calls of a compiled Column and Box.

fun Composer.inserting() = inserting
/**
 * Reports whether the value differs from the one stored at this slot in the last composition,
 * which is what lets a group be skipped.
 */
fun Composer.changedBoolean(value: Boolean) = changed(value)

internal typealias Updater = NodeUpdates
internal fun NodeUpdater(composer: Composer) = PaddingMeasure(composer)
internal typealias ModifierMaterializer = Materializers

object ColumnLayout {
    /**
     * Delegates to the overload below, which builds the policy through composeWith.
     */
    fun measurePolicy(verticalArrangement: Arrangement.Vertical, horizontalAlignment: Alignment.Horizontal, composer: Composer, changed: Int) =
        columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer, changed)
    fun columnMeasurePolicy(verticalArrangement: Arrangement.Vertical, horizontalAlignment: Alignment.Horizontal, composer: Composer, changed: Int) =
        composeWith(composer) { columnMeasurePolicy(verticalArrangement, horizontalAlignment) }
}

/**
 * The library's stateless scope objects, so scope-only modifiers can be applied without an
 * enclosing Column or Box lambda.
 */
object ColumnScopeImpl {
    @JvmField val INSTANCE: ColumnScope = ColumnScopeInstance
}

object BoxScopeImpl {
    @JvmField val INSTANCE: BoxScope = BoxScopeInstance
}

/**
 * with(this) brings the scope into reach so that the scope-only weight and align extensions
 * resolve; fill true makes the child take its whole weighted share.
 */
fun ColumnScope.weight(modifier: Modifier, weight: Float, fill: Boolean) = with(this) { modifier.weight(weight, fill) }
fun ColumnScope.alignHorizontally(modifier: Modifier, alignment: Alignment.Horizontal) = with(this) { modifier.align(alignment) }

object Scrolling {
    /**
     * Remembered in the composition, so the scroll position survives recomposition.
     */
    fun rememberScrollState(composer: Composer) = composeWith(composer) { androidx.compose.foundation.rememberScrollState() }
    /**
     * The parameters come in a different order from the library's, which takes state, enabled,
     * fling behavior and reverse; a null flingBehavior keeps the default fling.
     */
    fun scroll(modifier: Modifier, state: ScrollState, reverseScrolling: Boolean, flingBehavior: FlingBehavior?, isScrollable: Boolean, isVertical: Boolean) =
        if (isVertical) modifier.verticalScroll(state, isScrollable, flingBehavior, reverseScrolling)
        else modifier.horizontalScroll(state, isScrollable, flingBehavior, reverseScrolling)
}

object CornerShapes {
    /**
     * percent is the share of the shape's smaller side used as each corner's radius, so 50 gives
     * fully rounded ends.
     */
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
    /**
     * Color's value packs the colour space and channels into a ULong; toLong keeps the bits, so
     * Color(x.toULong()) restores the colour, as the Divider and button adapters do.
     */
    fun transparent() = Color.Transparent.value.toLong()
}

object Dividers {
    fun divider(modifier: Modifier?, color: Long, thickness: Float, startIndent: Float, composer: Composer, changed: Int, default: Int) =
        divider(modifier, color, Dp(thickness), startIndent, composer, changed, default)
    fun divider(modifier: Modifier?, color: Long, thickness: Dp, startIndent: Float, composer: Composer, changed: Int, default: Int) =
        composeWith(composer) {
            // Each isDefault(n) check picks Material's default for the nth argument: a null
            // modifier also falls back to Modifier, and the defaults are onSurface at 12% alpha, 1
            // dp thickness and a 0 dp indent.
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
            // background is resolved first because the default content colour is derived from it
            // by contentColorFor; for example, the primary colour yields onPrimary.
            val background = if (default.isDefault(0)) MaterialTheme.colors.primary else Color(backgroundColor.toULong())
            // The default disabled background is onSurface at 12% alpha composited over surface,
            // which makes it opaque.
            ButtonDefaults.buttonColors(background,
                if (default.isDefault(1)) contentColorFor(background) else Color(contentColor.toULong()),
                if (default.isDefault(2)) MaterialTheme.colors.onSurface.copy(alpha = 0.12f).compositeOver(MaterialTheme.colors.surface)
                else Color(disabledBackgroundColor.toULong()),
                if (default.isDefault(3)) MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.disabled)
                else Color(disabledContentColor.toULong()))
        }
}
