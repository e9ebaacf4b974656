@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST", "DEPRECATION")

package o

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.copy
import androidx.compose.animation.core.spring
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.gestures.GestureCancellationException
import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.awaitLongPressOrCancellation
import androidx.compose.foundation.gestures.drag
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.LocalColors
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.TopAppBar
import androidx.compose.material.contentColorFor
import androidx.compose.material.primarySurface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.ConsumedData
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventTimeoutCancellationException
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.prirero.android.ui.livestream.model.Question
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

// The Compose API that the remaining compiled animation, gesture and list closures of o/ call under other names
// (part composeb): each name here is the served Compose 1.7.6 API it stands for (see o/MenuComposeApi.kt for the
// technique); the app's own types they name and nobody defines are written from those callers.

// o/AnimationState: Compose's animation state over the served vector and converter.
typealias AnimationVectorBase = AnimationVector
typealias ValueConverter<T, V> = TwoWayConverter<T, V>
typealias ValueState = MutableState<*>

object TypeConverters {
    fun <T> read(value: T, policy: SnapshotMutationPolicy<T>?): MutableState<T> = StateFactory.stateOf(value, policy)
    fun <V : AnimationVector> toVector(vector: V): V = vector.copy()
}

// o/ProgressAnimator: an Animatable's state read as the Compose state it is (o/SignalReceiver reads a state's
// value through currentValue too).
val androidx.compose.animation.core.AnimationState<*, *>.valueState: State<*> get() = this

fun State<*>.currentValue(): Any? = value

// o/CrossfadeCrossfadeClosure6x5x1: detectDragGesturesAfterLongPress's gesture (import alias R = PointerInputChange; a change's
// `read` is its id, o/TextFieldComposeApi.kt's).
typealias AppBarState = AwaitPointerEventScope

/**
 * A block of the pointer event scope as a plain suspend function of it: the compiled closures call the scope's
 * restricted functions with the scope as an argument, which Kotlin source only allows inside the scope itself.
 */
private fun <R> onEvents(block: suspend AwaitPointerEventScope.() -> R): suspend (AwaitPointerEventScope) -> R = block

suspend fun awaitShrink(scope: AwaitPointerEventScope, requireUnconsumed: Boolean) =
    onEvents { awaitFirstDown(requireUnconsumed) }(scope)

suspend fun awaitFrame(scope: AwaitPointerEventScope, pointerId: PointerId) =
    onEvents { awaitLongPressOrCancellation(pointerId) }(scope)

suspend fun animateItems(scope: AwaitPointerEventScope, pointerId: PointerId, onDrag: (PointerInputChange) -> Unit) =
    onEvents { drag(pointerId, onDrag) }(scope)

val PointerInputChange.IconCompatParcelizer: Long get() = position.packedValue
val PointerInputChange.RemoteActionCompatParcelizer: ConsumedData get() = consumed
fun Offset.Companion.of(packed: Long) = Offset(packed)
fun AwaitPointerEventScope.state() = currentEvent
val PointerEvent.items get() = changes
var ConsumedData.expanded: Boolean
    get() = positionChange
    set(value) { positionChange = value }
var ConsumedData.focused: Boolean
    get() = downChange
    set(value) { downChange = value }

/** Each drag event goes to [onDrag] with its position change, and is consumed. */
class CrossfadeCrossfadeClosure6x5x1x1(private val onDrag: (PointerInputChange, Offset) -> Unit) : (PointerInputChange) -> Unit {
    override fun invoke(change: PointerInputChange) {
        onDrag(change, change.positionChange())
        change.consume()
    }
}

// o/ShrinkHorizontally*Lambda: detectTapGestures (forEachGesture form) on a pointer input scope.
typealias ContentScope = PointerInputScope
typealias ModifierContext = PressGestureScope

suspend fun EnterExitState.Companion.runWithScope(scope: PointerInputScope, block: suspend (PointerInputScope) -> Unit) =
    EnterExitState.repeatWhileActive(scope, block)

suspend fun <R> PointerInputScope.write(block: suspend AwaitPointerEventScope.() -> R): R = awaitPointerEventScope(block)

/** The press scope handed to onPress: a press is released, cancelled, or reset for the next one. */
class EnterExitTransitionTransformOriginVectorConverterClosure2(density: androidx.compose.ui.unit.Density) :
    PressGestureScope, androidx.compose.ui.unit.Density by density {
    private var isReleased = false
    private var isCanceled = false
    private val mutex = Mutex(locked = false)

    fun cancel() {
        isCanceled = true
        if (mutex.isLocked) mutex.unlock()
    }

    fun release() {
        isReleased = true
        if (mutex.isLocked) mutex.unlock()
    }

    suspend fun reset() {
        mutex.lock()
        isReleased = false
        isCanceled = false
    }

    override suspend fun awaitRelease() {
        if (!tryAwaitRelease()) throw GestureCancellationException("The press gesture was canceled.")
    }

    override suspend fun tryAwaitRelease(): Boolean {
        if (!isReleased && !isCanceled) {
            mutex.lock()
            mutex.unlock()
        }
        return isReleased
    }
}

/**
 * One tap gesture: a press (reported to onPress), then a long press, a tap, or a second tap within the double-tap
 * timeout (a double tap).
 */
internal class EnterExitTransitionShrinkHorizontallyClosure1x6x1x1(
    private val pressScope: EnterExitTransitionTransformOriginVectorConverterClosure2,
    private val onPress: suspend (PressGestureScope, Offset) -> Unit,
    private val scope: CoroutineScope,
    private val onLongPress: (Offset) -> Unit,
    private val onDoubleTap: (Offset) -> Unit,
    private val onTap: (Offset) -> Unit,
) : suspend (AwaitPointerEventScope) -> Unit {
    override suspend fun invoke(events: AwaitPointerEventScope) = onEvents { gesture() }(events)

    private suspend fun AwaitPointerEventScope.gesture() {
        val down = awaitFirstDown()
        down.consume()
        scope.launch { pressScope.reset() }
        scope.launch { onPress(pressScope, down.position) }
        var upOrCancel: PointerInputChange? = null
        try {
            upOrCancel = withTimeout(viewConfiguration.longPressTimeoutMillis) { waitForUpOrCancellation() }
            if (upOrCancel == null) {
                scope.launch { pressScope.cancel() }
            } else {
                upOrCancel.consume()
                scope.launch { pressScope.release() }
            }
        } catch (_: PointerEventTimeoutCancellationException) {
            onLongPress(down.position)
            consumeUntilUp()
            scope.launch { pressScope.release() }
        }
        val up = upOrCancel ?: return
        val secondDown = awaitSecondDown(up)
        if (secondDown == null) {
            onTap(up.position)
            return
        }
        scope.launch { pressScope.reset() }
        scope.launch { onPress(pressScope, secondDown.position) }
        try {
            withTimeout(viewConfiguration.longPressTimeoutMillis) {
                val secondUp = waitForUpOrCancellation()
                if (secondUp != null) {
                    secondUp.consume()
                    scope.launch { pressScope.release() }
                    onDoubleTap(secondUp.position)
                } else {
                    scope.launch { pressScope.cancel() }
                    onTap(up.position)
                }
            }
        } catch (_: PointerEventTimeoutCancellationException) {
            onTap(up.position)
            consumeUntilUp()
            scope.launch { pressScope.release() }
        }
    }

    private suspend fun AwaitPointerEventScope.awaitSecondDown(firstUp: PointerInputChange): PointerInputChange? =
        withTimeoutOrNull(viewConfiguration.doubleTapTimeoutMillis) {
            val minUptime = firstUp.uptimeMillis + viewConfiguration.doubleTapMinTimeMillis
            var change: PointerInputChange
            do {
                change = awaitFirstDown()
            } while (change.uptimeMillis < minUptime)
            change
        }

    private suspend fun AwaitPointerEventScope.consumeUntilUp() {
        do {
            val event = awaitPointerEvent()
            event.changes.forEach { it.consume() }
        } while (event.changes.any { it.pressed })
    }
}

// o/PreviewViewStreamStateClosure*: an active entry's state and value, handed on through a reader's mapping.
class ActiveEntry(val actionHolder: Any?, val itemValue: Any?)

fun interface ValueReader {
    fun read(): (Any?) -> Any?
}

class ResumeState {
    var isResumed = false
}


// o/OnAddResourceTimingClosure3x1: a scroll position kept as an index state.
typealias SnapshotMutableState<T> = androidx.compose.runtime.snapshots.SnapshotMutableState<T>

class ScrollIndexState(initialIndex: Int) {
    val currentIndex: MutableState<Int> = mutableStateOf(initialIndex)

    companion object {
        suspend fun scrollToIndex(state: ScrollIndexState, index: Int) {
            state.currentIndex.value = index
        }
    }
}

// o/MultiValueMapUtil: a map of value lists, and a column measurement along an alignment.
typealias IndexedMultiMap<K, V> = HashMap<K, ValueList<V>>
typealias ValueList<V> = ArrayList<V>
typealias BoxMeasureScope<T> = androidx.compose.ui.layout.MeasureScope
typealias AlignmentKey = Alignment.Horizontal

interface ColumnMeasurement

class Direction(val alignment: AlignmentKey, val scope: BoxMeasureScope<*>) : ColumnMeasurement

// o/StudioBackButtonLambda: the studio's back icon.
// (ComposeTracing is o/RumaApi.kt's.)
object Icons {
    object Filled

    fun filled() = Filled

    /** The diagnostics screen's back arrow: the same placeholder. */
    val backArrow: ImageVector get() = ArrowBackIcon.wrap(Filled)
}

/** The back arrow; a plain placeholder shape, as no icon set is served. */
object ArrowBackIcon {
    private val arrow: ImageVector by lazy {
        ImageVector.Builder("Filled.ArrowBack", 24.dp, 24.dp, 24f, 24f).path(fill = SolidColor(Color.Black)) {
            moveTo(4f, 12f)
            lineTo(14f, 4f)
            lineTo(14f, 20f)
            close()
        }.build()
    }

    fun wrap(filled: Icons.Filled) = arrow
}

fun androidx.compose.ui.graphics.Color.Companion.iconTint() = Unspecified

object IconContent {
    fun icon(imageVector: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Color,
             composer: androidx.compose.runtime.Composer, changed: Int, default: Int) = composeWith(composer) {
        Icon(
            imageVector, contentDescription, if (default.isDefault(2) || modifier == null) Modifier else modifier,
            if (default.isDefault(3)) LocalContentColor.current.copy(alpha = LocalContentAlpha.current) else tint,
        )
    }

    fun icon(imageVector: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Long,
             composer: androidx.compose.runtime.Composer, changed: Int, default: Int) =
        icon(imageVector, contentDescription, modifier, Color(tint.toULong()), composer, changed, default)
}

// o/LazyItemsContent: the Q&A list's question item.
typealias ComposerScope = androidx.compose.runtime.Composer
typealias TraceState = CompositionTracing
typealias MotionSpec = FiniteAnimationSpec<IntOffset>
typealias TabsState = LiveStreamColors

val Modifier.Companion.DEFAULT: Modifier get() = Modifier
val LiveStreamColors.tabs get() = content
val Color.title get() = this

fun LazyItemScope.AudioAttributesCompatParcelizer(modifier: Modifier, placementSpec: FiniteAnimationSpec<IntOffset>) =
    with(this) { modifier.animateItem(fadeInSpec = null, placementSpec = placementSpec, fadeOutSpec = null) }

object SpringSpecs {
    fun <T> springOf(dampingRatio: Float, stiffness: Float, visibilityThreshold: T?, default: Int): SpringSpec<T> = spring(
        if (default.isDefault(0)) Spring.DampingRatioNoBouncy else dampingRatio,
        if (default.isDefault(1)) Spring.StiffnessMedium else stiffness,
        if (default.isDefault(2)) null else visibilityThreshold,
    )
}

object SnapshotHolder {
    val source = IntOffset.Companion
    fun wrap(packed: Long) = IntOffset(packed)
}

object RadiusCalculator {
    fun radiusOf(companion: IntOffset.Companion): Long = companion.VisibilityThreshold.packedValue
}

/** Divider. */
object LabelComposable {
    fun Label(modifier: Modifier?, color: Color, thickness: Dp, startIndent: Float,
              composer: androidx.compose.runtime.Composer, changed: Int, default: Int) = composeWith(composer) {
        val dividerModifier = if (default.isDefault(0) || modifier == null) Modifier else modifier
        val indent = if (default.isDefault(3)) 0.dp else Dp(startIndent)
        when {
            default.isDefault(1) && default.isDefault(2) -> Divider(dividerModifier, startIndent = indent)
            default.isDefault(1) -> Divider(dividerModifier, thickness = thickness, startIndent = indent)
            default.isDefault(2) -> Divider(dividerModifier, color, startIndent = indent)
            else -> Divider(dividerModifier, color, thickness, indent)
        }
    }
}

/**
 * A question of the Q&A list: who asked it ([anonymousLabel] when nobody is named) over its text, and, with upvoting
 * on, its upvote count marked filled when the user upvoted it; a tap on the count upvotes, a long press on the row
 * goes to [onLongClick].
 */
object QuestionRows {
    @OptIn(ExperimentalFoundationApi::class)
    fun QuestionRow(
        question: Question, upvoted: Boolean, highlighted: Boolean, anonymousLabel: String, modifier: Modifier,
        trailing: Any?, upvoting: Boolean, showCount: Boolean, onUpvote: (Question) -> Unit,
        onLongClick: (Question) -> Unit, compact: Boolean, composer: androidx.compose.runtime.Composer,
        changed: Int, changed1: Int, default: Int,
    ) = composeWith(composer) {
        Row(
            modifier.fillMaxWidth().combinedClickable(onLongClick = { onLongClick(question) }) {}.padding(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(Modifier.weight(1f)) {
                Text(question.participant ?: anonymousLabel)
                Text(question.question.orEmpty())
            }
            if (upvoting) {
                TextButton(onClick = { onUpvote(question) }) {
                    Text((if (upvoted) "▲" else "△") + if (showCount) " ${question.upvotes}" else "")
                }
            }
        }
    }
}

// o/UserInfoSerializer: the app's top app bar (material TopAppBar; its toolbar colours and back label remembered from
// the material theme colours and the translations), beside a per-API-level state it only creates (the served classes
// it looks like, ui-text's PlatformTypefacesApi28/PlatformTypefacesApi, are private to their file).
interface ParcelableSnapshotMutableState

class InvalidationResult : ParcelableSnapshotMutableState

class LegacySnapshotState : ParcelableSnapshotMutableState

typealias TracingState = common.ComposerHolder
typealias ThemeColors = androidx.compose.material.Colors
typealias AppBarDefaults = androidx.compose.material.AppBarDefaults
typealias IconSet = Icons
typealias AppIcons = IconContent

fun NoOpUserInfoProvider.localStrings(): CompositionLocal<Localizer> = LocalTranslations
fun NoOpUserInfoProvider.localColors(): CompositionLocal<androidx.compose.material.Colors> = LocalColors
fun androidx.compose.material.Colors.containerColor() = primarySurface.value
fun androidx.compose.material.Colors.contentColor() = contentColorFor(primarySurface).value
fun androidx.compose.material.AppBarDefaults.elevation() = TopAppBarElevation.value
fun AudioAttributesImplApi21Parcelizer.composableLambda(composer: androidx.compose.runtime.Composer, key: Int, block: Any) =
    o.composableLambda(composer, key, block)
fun AudioAttributesImplApi21Parcelizer.backArrow(filled: Icons.Filled) = ArrowBackIcon.wrap(filled)

/** The top bar's remembered colours (packed) and back button label. */
class UserInfoProvider(val containerColor: ULong, val contentColor: ULong, val backLabel: String, marker: Byte)

object AppBarActionDefaults {
    fun actions(): (RowScope, androidx.compose.runtime.Composer, Int) -> Unit = { _, _, _ -> }
}

object AppText {
    fun text(
        text: String?, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: androidx.compose.ui.text.font.FontStyle?,
        fontWeight: androidx.compose.ui.text.font.FontWeight?, fontFamily: androidx.compose.ui.text.font.FontFamily?,
        letterSpacing: Long, textDecoration: androidx.compose.ui.text.style.TextDecoration?,
        textAlign: androidx.compose.ui.text.style.TextAlign?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int,
        onTextLayout: ((androidx.compose.ui.text.TextLayoutResult) -> Unit)?, style: androidx.compose.ui.text.TextStyle?,
        composer: androidx.compose.runtime.Composer, changed: Int, changed1: Int, default: Int,
    ) = TextLabels.text(
        text.orEmpty(), modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign,
        lineHeight, overflow, softWrap, maxLines, onTextLayout, style, composer, changed, changed1, default,
    )
}

/** TopAppBar. */
object AppBars {
    /** Material's TopAppBar with its content slot (the diagnostics screen's bar). */
    fun scroll(
        modifier: Modifier?, backgroundColor: Long, contentColor: Long, elevation: Float, contentPadding: androidx.compose.foundation.layout.PaddingValues?,
        content: kotlin.jvm.functions.Function3<Any?, Any?, Any?, Any?>, composer: androidx.compose.runtime.Composer, changed: Int, default: Int
    ) = composeWith<Unit>(composer) {
        val background = if (default.isDefault(1)) androidx.compose.material.MaterialTheme.colors.primarySurface else Color(backgroundColor.toULong())
        TopAppBar(
            modifier ?: Modifier, background, if (default.isDefault(2)) contentColorFor(background) else Color(contentColor.toULong())
        ) { content.invoke(this, androidx.compose.runtime.currentComposer, 0) }
    }
    fun topAppBar(
        title: Any, modifier: Modifier?, navigationIcon: Any?, actions: Any?, backgroundColor: ULong, contentColor: ULong,
        elevation: Float, composer: androidx.compose.runtime.Composer, changed: Int, default: Int,
    ) = composeWith(composer) {
        TopAppBar(
            title.asComposable<@Composable () -> Unit>(), if (default.isDefault(1) || modifier == null) Modifier else modifier,
            navigationIcon?.asComposable<@Composable () -> Unit>(), actions?.asComposable<@Composable RowScope.() -> Unit>() ?: {},
            Color(backgroundColor), Color(contentColor), Dp(elevation),
        )
    }
}

// o/LocaleListWrapper: androidx core's locale-list wrapper (its interface is package-private there, so it is written
// here from the wrapper), and the home destination's navigation: a destination of a nav doc's fragment put in the
// graph in place of the old one, the home action pointed at it.
interface LocaleListSource {
    fun get(i: Int): java.util.Locale?
    fun size(): Int
    fun unwrap(): Any?
}

typealias NavAction = androidx.navigation.NavDirections
typealias NavigationContext = androidx.navigation.fragment.FragmentNavigator

object BundleKt {
    fun bundleOf() = androidx.core.os.bundleOf()
}

object CommandNavigator {
    /** A fragment destination to be added: its id, label and fragment class. */
    class NavCommand(val navigator: NavigationContext) {
        var destinationId = 0
        var extras: CharSequence? = null
        var route: String? = null
    }
}

object NavActions {
    fun OptionsAction(destinationId: Int, navOptions: androidx.navigation.NavOptions?, defaultArguments: android.os.Bundle?) =
        androidx.navigation.NavAction(destinationId, navOptions, defaultArguments)
}

/** Adds the command's fragment destination to the graph, replacing one of its id. */
fun androidx.navigation.NavController.navigate(command: CommandNavigator.NavCommand) {
    val destination = androidx.navigation.fragment.FragmentNavigator.Destination(command.navigator)
    destination.id = command.destinationId
    destination.label = command.extras
    destination.setClassName(command.route!!)
    graph.addDestination(destination)
}

fun androidx.navigation.NavController.findEntry(destinationId: Int, searchParents: Boolean) = graph.findNode(destinationId, searchParents)
fun androidx.navigation.NavController.restore(destination: androidx.navigation.NavDestination) = graph.remove(destination)
fun androidx.navigation.NavController.navigateTo(actionId: Int, action: androidx.navigation.NavAction) = graph.putAction(actionId, action)

// NavOptions.Builder's fields as properties: each reads back what the builder builds, and sets through its setter.
private fun androidx.navigation.NavOptions.Builder.popUpTo(id: Int, route: String?, inclusive: Boolean, saveState: Boolean) {
    if (route != null) setPopUpTo(route, inclusive, saveState) else setPopUpTo(id, inclusive, saveState)
}

var androidx.navigation.NavOptions.Builder.popUpToId: Int
    get() = build().popUpToId
    set(value) { build().let { setPopUpTo(value, it.isPopUpToInclusive(), it.shouldPopUpToSaveState()) } }

/** A null route keeps the pop-up destination's id. */
var androidx.navigation.NavOptions.Builder.popUpToRoute: String?
    get() = build().popUpToRoute
    set(value) { build().let { popUpTo(it.popUpToId, value, it.isPopUpToInclusive(), it.shouldPopUpToSaveState()) } }

var androidx.navigation.NavOptions.Builder.popUpToInclusive: Boolean
    get() = build().isPopUpToInclusive()
    set(value) { build().let { popUpTo(it.popUpToId, it.popUpToRoute, value, it.shouldPopUpToSaveState()) } }

var androidx.navigation.NavOptions.Builder.popUpToSaveState: Boolean
    get() = build().shouldPopUpToSaveState()
    set(value) { build().let { popUpTo(it.popUpToId, it.popUpToRoute, it.isPopUpToInclusive(), value) } }

var androidx.navigation.NavOptions.Builder.enterAnim: Int
    get() = build().enterAnim
    set(value) { setEnterAnim(value) }

var androidx.navigation.NavOptions.Builder.exitAnim: Int
    get() = build().exitAnim
    set(value) { setExitAnim(value) }

var androidx.navigation.NavOptions.Builder.popEnterAnim: Int
    get() = build().popEnterAnim
    set(value) { setPopEnterAnim(value) }

var androidx.navigation.NavOptions.Builder.popExitAnim: Int
    get() = build().popExitAnim
    set(value) { setPopExitAnim(value) }
