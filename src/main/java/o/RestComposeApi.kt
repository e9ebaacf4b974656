/*
 * Adapts flat, positional argument lists into calls on the Compose runtime, foundation and
 * material, accompanist and AndroidX view APIs, and declares typealiases that give those types the
 * names used across package o. Each composable wrapper takes the caller's Composer and makes the
 * real call inside composeWith. It reads a default bitmask in which a set bit n makes parameter n
 * fall back to the library's own default. Colours and text units arrive as packed Longs and
 * dimensions as plain Floats, and are rebuilt into Color, TextUnit and Dp just before the call.
 * Smaller groups cover pointer-input helpers, keyframe internals, state factories and view insets.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")

package o

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.FloatDecayAnimationSpec

import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.generateDecayAnimationSpec
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProgressIndicatorDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.runtime.SkippableUpdater
import com.google.accompanist.swiperefresh.CircularProgressPainter
import androidx.compose.foundation.MutatorMutex
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.Density
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.google.common.util.concurrent.ListenableFuture
import core.Units

// The Compose (and CameraX) API that the remaining compiled o/ files call under other names (part rest15): each name
// here is the served API it stands for (see o/MenuComposeApi.kt for the technique).

typealias UiModifier = Modifier
typealias PropertyReceiver = SemanticsPropertyReceiver
typealias CancellableFuture = ListenableFuture<*>
typealias ScreenDensity = Density
/**
 * DecaySpec and FloatDecaySpec are plain synonyms of the animation types, so values pass between
 * the names without conversion; GenericDecaySpec below is what turns a float spec into a typed
 * one.
 */
typealias DecaySpec<T> = DecayAnimationSpec<T>
typealias FloatDecaySpec = FloatDecayAnimationSpec
typealias AnimatedValue<T, V> = Animatable<T, V>
typealias FloatVector = AnimationVector1D
typealias BooleanState = MutableState<Boolean>
typealias AnimatedEnterExitMeasurePolicyMinIntrinsicHeightClosure = MutatorMutex
typealias TriStateCheckboxScope = PointerInputScope
typealias TopAppBarScope = AwaitPointerEventScope
typealias CursorHandleState = Offset
typealias ScrollableModifierLocalScrollableContainerClosure = androidx.compose.material.Shapes
typealias DefaultBuildSdkVersionProvider = Easing
typealias PaddingNode = WindowInsetsCompat
typealias ViewPadding = EventTracker.InitialPadding
typealias UiComposer = androidx.compose.runtime.Composer
typealias NodeApplier<T> = Applier<T>
typealias IconGraphic = Painter
internal typealias IndicatorIcon = CircularProgressPainter

/** What an EnterExitState holds besides its lock; nothing reads it. */
interface WindowTitle

/** The composition tracer is on while a trace records. */
val common.ComposerHolder.isEnabled: Boolean get() = isTraceInProgress()

/**
 * Runs the caller's block with the semantics receiver passed explicitly, so code that cannot write
 * a receiver lambda can still set properties; mergeDescendants goes straight to
 * Modifier.semantics.
 */
object PropertyModifiers {
    fun properties(modifier: Modifier, mergeDescendants: Boolean, properties: (SemanticsPropertyReceiver) -> Unit) =
        modifier.semantics(mergeDescendants) { properties(this) }
}

/** Modifier.testTag's property. */
object StringProperty {
    /**
     * Writes testTag on the receiver, so it only works inside a semantics block, the one place a
     * receiver exists; a later assignment in the same block replaces the earlier tag.
     */
    fun assign(receiver: SemanticsPropertyReceiver, value: String) {
        receiver.testTag = value
    }
}

typealias CompositionLocals = SnackbarLocals

/**
 * Returns the pixels-per-dp factor of this density; on a screen where 1dp covers 2.75 pixels it
 * returns 2.75f.
 */
fun Density.density(): Float = density

/** A float decay spec as the decay spec of any type (generateDecayAnimationSpec). */
fun <T> GenericDecaySpec(spec: FloatDecayAnimationSpec): DecayAnimationSpec<T> = spec.generateDecayAnimationSpec()

object VectorConverters {
    // The Float converter, which maps a Float to a one-dimensional animation vector and back, as
    // Animatable needs for a Float value.
    fun forFloat(companion: Float.Companion) = companion.VectorConverter
}

object StateFactory {
    /**
     * A null policy falls back to structuralEqualityPolicy, so writing a value equal to the
     * current one does not notify readers; any policy that is given is used as it is.
     */
    fun <T> stateOf(value: T, policy: SnapshotMutationPolicy<T>?): MutableState<T> =
        mutableStateOf(value, policy ?: structuralEqualityPolicy())
}

// Pointer input (o/EnterExitState: forEachGesture and awaitAllPointersUp; o/DragCallback: a drag's offset).

suspend fun <R> PointerInputScope.runInEventScope(block: suspend AwaitPointerEventScope.() -> R): R = awaitPointerEventScope(block)

/**
 * Returns the latest event this scope has already received, without suspending, unlike awaitEvent.
 */
fun AwaitPointerEventScope.currentEvent() = currentEvent

/**
 * Suspends until the next pointer event reaches the given pass (Initial, Main or Final) and
 * returns it.
 */
suspend fun AwaitPointerEventScope.awaitEvent(pass: PointerEventPass) = awaitPointerEvent(pass)

/** The change's pointer is down. */
val PointerInputChange.`MediaBrowserCompat$CustomActionResultReceiver`: Boolean get() = pressed

/** The offset packed in a Long, as CursorHandleCallbacks takes positions. */
val Offset.position: Long get() = packedValue

// The layout, text and progress calls of compiled Box, Text, CircularProgressIndicator, Image and Crossfade
// (o/ContentBody, o/OnAddResourceTimingClosure2x2, o/RefreshContentLambda); a set [default] bit keeps a parameter's default.

/** The composition tracer: present while a trace records. */
object CompositionTracing {
    /**
     * tracer always refers to this object itself; whether a trace is recording is asked afresh on
     * each isTraceInProgress call, which delegates to the runtime.
     */
    @JvmField val tracer: CompositionTracing? = this
    fun isTraceInProgress() = androidx.compose.runtime.isTraceInProgress()
}

/** A poll card's submit state: its loader shows while an answer is sent. */
class ContentState(val showLoader: androidx.compose.runtime.State<Boolean>)

/**
 * The empty Modifier read as a property of the companion, the starting point that the size and
 * padding helpers chain onto.
 */
val Modifier.Companion.EMPTY: Modifier get() = Modifier

object ContentAlignment {
    object Companion {
        fun center() = Alignment.Center
    }
}

/** The sizes of a swipe-refresh indicator that its content reads (accompanist's own sizes class is private). */
class IndicatorSizes(val arcRadius: Dp, val strokeWidth: Dp)

/**
 * Each helper returns a new modifier chained after the given one; height takes a Float that is
 * wrapped as Dp, so 48f becomes 48.dp.
 */
object SizeModifiers {
    fun fillMaxWidth(modifier: Modifier) = modifier.fillMaxWidth()
    fun fillMaxHeight(modifier: Modifier) = modifier.fillMaxHeight()
    fun fillSize(modifier: Modifier) = modifier.fillMaxSize()
    fun size(modifier: Modifier, size: Dp) = modifier.size(size)
    fun height(modifier: Modifier, height: Float) = modifier.height(Dp(height))
}

object AspectRatioModifiers {
    fun aspectRatio(modifier: Modifier, ratio: Float) = modifier.aspectRatio(ratio)
}

object Dps {
    fun of(value: Dp) = value
}

object BoxMeasurePolicies {
    /**
     * The two-argument rememberBoxMeasurePolicy inside the block resolves to foundation's own,
     * imported above, so this method does not call itself; the policy is remembered on alignment
     * and propagateMinConstraints.
     */
    fun rememberBoxMeasurePolicy(alignment: Alignment, propagateMinConstraints: Boolean, composer: androidx.compose.runtime.Composer, changed: Int): MeasurePolicy =
        composeWith(composer) { rememberBoxMeasurePolicy(alignment, propagateMinConstraints) }
    /**
     * A second name that returns exactly what rememberBoxMeasurePolicy returns for the same
     * arguments.
     */
    fun remember(alignment: Alignment, propagateMinConstraints: Boolean, composer: androidx.compose.runtime.Composer, changed: Int) =
        rememberBoxMeasurePolicy(alignment, propagateMinConstraints, composer, changed)
}

/** The layout locals (o/RumComposeApi.kt's SnackbarLocals). */
typealias AccessibilityRangeInfo = SnackbarLocals
typealias UiLocals = SnackbarLocals

/** ComposeUiNode's constructor and setters. */

internal object UiNode {
    /**
     * Companion points at app.UiNode, so callers reach the node's constructor and setters through
     * UiNode.Companion.
     */
    @JvmField val Companion = app.UiNode
}

/** The content of a layout node's modifier (materializerOf). */
internal object SplineBasedDecayWrapper {
    /**
     * Casts the materializer of the modifier to a plain three-argument function of the skippable
     * updater, the composer and a changed int, so callers can invoke it without composable syntax.
     */
    fun materializerOf(modifier: Modifier) =
        androidx.compose.ui.layout.materializerOf(modifier)
            .asComposable<Function3<SkippableUpdater<ComposeUiNode>, androidx.compose.runtime.Composer, Int, Unit>>()
}

internal object NodeMaterializer {
    fun of(modifier: Modifier) = SplineBasedDecayWrapper.materializerOf(modifier)
}

internal object ImageInfoHolder {
    /**
     * Hands the value and setter to ComposeUpdater.IconCompatParcelizer, which applies block to
     * the node for value.
     */
    fun <V> set(composer: androidx.compose.runtime.Composer, value: V, block: ComposeUiNode.(V) -> Unit) =
        ComposeUpdater.IconCompatParcelizer(composer, value, block)
}

internal object NodeUpdater {
    /**
     * Another route to ImageInfoHolder.set; both end in the same updater call.
     */
    fun <V> set(composer: androidx.compose.runtime.Composer, value: V, block: ComposeUiNode.(V) -> Unit) =
        ImageInfoHolder.set(composer, value, block)
}

/**
 * inserting is true while the composer creates new nodes, as opposed to recomposing existing ones;
 * currentApplier returns the applier that receives node changes.
 */
fun androidx.compose.runtime.Composer.currentApplier() = applier
fun androidx.compose.runtime.Composer.isInserting() = inserting

/** The poll card loader's colour. */
object ColorPalette {
    /**
     * A fixed white that does not follow MaterialTheme, so the loader looks the same in a dark
     * theme.
     */
    fun indicatorColor() = Color.White
}

object ProgressIndicators {
    /**
     * Bit 0 or a null modifier gives Modifier, bit 1 gives the theme's primary colour, and bit 2
     * gives the material default stroke width; otherwise strokeWidth is wrapped as Dp. With
     * default = 0b110 only the modifier comes from the caller.
     */
    fun circularProgressIndicator(modifier: Modifier?, color: Color, strokeWidth: Float, composer: androidx.compose.runtime.Composer, changed: Int, default: Int) =
        composeWith(composer) {
            CircularProgressIndicator(
                if (default.isDefault(0) || modifier == null) Modifier else modifier,
                if (default.isDefault(1)) MaterialTheme.colors.primary else color,
                if (default.isDefault(2)) ProgressIndicatorDefaults.StrokeWidth else Dp(strokeWidth),
            )
        }

    /**
     * Unpacks the Long into a Color's raw ULong bits and the Dp into its Float, and
     * circularProgressIndicator turns that Float back into Dp, so the width is unchanged: 4.dp
     * arrives as 4.dp.
     */
    fun circular(modifier: Modifier?, color: Long, strokeWidth: Dp, composer: androidx.compose.runtime.Composer, changed: Int, default: Int) =
        circularProgressIndicator(modifier, Color(color.toULong()), strokeWidth.value, composer, changed, default)
}


object AutoSaverHolder {
    /**
     * center gives the centred TextAlign, and box returns whatever alignment it is given.
     */
    fun center() = TextAlign.Center
    fun box(align: TextAlign) = align
}

/** The material Text. */
object TextLabels {
    /**
     * Reads the mask one bit per parameter from 1 to 15; text has no default bit. Packed Longs
     * become Color or TextUnit, and the Int becomes TextOverflow(overflow). softWrap stays true
     * when bit 12 is set whatever is passed, and bit 13 gives Int.MAX_VALUE lines. With default =
     * 1 shl 2 and color = 0 the colour is Color.Unspecified, not the colour whose bits are 0. A
     * null onTextLayout becomes an empty lambda, and a null style becomes LocalTextStyle.current.
     */
    fun text(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: FontStyle?, fontWeight: FontWeight?,
        fontFamily: FontFamily?, letterSpacing: Long, textDecoration: TextDecoration?, textAlign: TextAlign?, lineHeight: Long,
        overflow: Int, softWrap: Boolean, maxLines: Int, onTextLayout: ((TextLayoutResult) -> Unit)?, style: TextStyle?,
        composer: androidx.compose.runtime.Composer, changed: Int, changed1: Int, default: Int,
    ) = composeWith(composer) {
        Text(
            text,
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
            onTextLayout = if (default.isDefault(14) || onTextLayout == null) ({}) else onTextLayout,
            style = if (default.isDefault(15) || style == null) androidx.compose.material.LocalTextStyle.current else style,
        )
    }
}

object ComposableLambdas {
    /**
     * Delegates to the top-level o.composableLambda with the same composer, key and block.
     */
    fun composableLambda(composer: androidx.compose.runtime.Composer, key: Int, block: Any) = o.composableLambda(composer, key, block)
}

/** Crossfade, with its default tween. */
object Crossfades {
    fun <T> crossfade(
        targetState: T, modifier: Modifier?, animationSpec: FiniteAnimationSpec<Float>?, content: Any,
        composer: androidx.compose.runtime.Composer, changed: Int, default: Int,
    ) = composeWith(composer) {
        // A null or defaulted animationSpec becomes tween() with its default duration and easing;
        // content is cast to a composable that takes the current target state.
        Crossfade(
            targetState,
            if (default.isDefault(1) || modifier == null) Modifier else modifier,
            if (default.isDefault(2) || animationSpec == null) tween() else animationSpec,
            content = content.asComposable<@Composable (T) -> Unit>(),
        )
    }
}

/** Density-independent pixels as pixels (core.Units) and as Compose Dp. */
object DpConverter {
    /**
     * Converts through core.Units; toDp returns its argument unchanged, and convert only wraps the
     * Float as Dp.
     */
    fun toPx(dp: Float): Float = Units.dpToPx(dp)
    fun toDp(value: Float) = value
    fun convert(dp: Float) = Dp(dp)
}

object ComposeDpFactory {
    /**
     * A shape with the same corner radius on all four corners.
     */
    fun create(size: Dp) = androidx.compose.foundation.shape.RoundedCornerShape(size)
}

object InsetsTransformer {
    /**
     * Wraps the Kotlin function as the AndroidX listener; the insets it returns are what the view
     * dispatches onward, so returning them unchanged keeps the default behaviour.
     */
    fun setOnApplyInsetsListener(view: View, listener: (View, WindowInsetsCompat) -> WindowInsetsCompat) =
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets -> listener(v, insets) }
    @JvmStatic fun setBackground(view: View, background: android.graphics.drawable.Drawable?) = ViewCompat.setBackground(view, background)
}

// The keyframes of the material CircularProgressIndicator's head and tail (o/ScrollDraggableStateDragClosure2x3/2x4).

/** The keyframes' duration. */
var KeyframesSpec.KeyframesSpecConfig<*>.code: Int
    get() = durationMillis
    set(value) { durationMillis = value }

/**
 * Casts the spec config's internal keyframes map to a mutable int-keyed map of entries; a map of
 * another type throws ClassCastException.
 */
val KeyframesSpec.KeyframesSpecConfig<*>.entries
    get() = keyframes as androidx.collection.MutableIntObjectMap<KeyframesSpec.KeyframeEntity<*>>

/** The easing from this keyframe on. */
var KeyframesSpec.KeyframeEntity<*>.provider: Easing
    get() = easing
    set(value) { easing = value }

/** The material progress indicator's CircularEasing. */
internal fun ComposeProgress.AudioAttributesCompatParcelizer(): Easing = CubicBezierEasing(0.4f, 0f, 0.2f, 1f)
