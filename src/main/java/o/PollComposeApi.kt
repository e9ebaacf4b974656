@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package o

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.graphics.drawable.toBitmap
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Scale
import coil.transform.CircleCropTransformation
import coil.transform.Transformation
import com.prirero.android.domain.model.livestream.LiveStreamRepositoryObject
import com.prirero.android.homefeed.HomeFeedViewModel
import com.prirero.android.ui.livestream.model.Participant
import com.prirero.android.ui.livestream.model.PollAnswer
import com.prirero.android.ui.livestream.model.PollExecution

// The Compose API and app names that the live stream's compiled poll closures (o.PollResultsContent, o.PollSheetContent,
// o.PollFloatRangeProvider, o.PollCardCloseButton{,Alt}) and viewers list (o.Viewers) call under other names: each is
// the served Compose 1.7.6 / coil 2.6.0 API or the app's own it stands for (see o/MenuComposeApi.kt). Names the menu's
// objects already stand for get the members these files call as extensions.

// The app's own.

/** The live stream's state as the poll sheet reads it: the stream's live and finished flags, the running poll. */
typealias RumScope = LiveStreamRepositoryObject
val RumScope.isLive get() = stream?.isLive == true
val RumScope.isFinished get() = stream?.isFinished == true
val RumScope.content: PollExecution? get() = poll?.pollExecution

/** The poll sheet's content scope (a bottom sheet's column). */
typealias PollSheetScope = ColumnScope
typealias PollTexts = Localizer
typealias PollCardColors = LiveStreamColors
/** The viewers' palette (its content colours, o/RumComposeApi.kt's `colors`); a colour as a packed Long. */
val LiveStreamColors.IconCompatParcelizer get() = content
val androidx.compose.ui.graphics.Color.IconCompatParcelizer get() = value.toLong()

/** A float range from its two ends. */
typealias ToggleableTriStateToggleableClosure4x1 = ClosedFloatingPointRange<Float>
fun ToggleableTriStateToggleableClosure4x1(start: Float, end: Float): ToggleableTriStateToggleableClosure4x1 = start..end

/** The poll's information card: its question over its answers. */
object Polling {
    fun pollInformationCard(question: String, answers: List<PollAnswer>, composer: Composer, changed: Int) = composeWith(composer) {
        Column(Modifier.fillMaxWidth().padding(8.dp)) {
            Row { PollCardTitleContent(question) }
            answers.forEach { Text(it.text, Modifier.padding(top = 8.dp)) }
        }
    }
}

/** The viewers of a stream (the model); its listed participants. */
typealias `getUrl$dd_sdk_android_release` = com.prirero.android.ui.livestream.model.Viewers
val `getUrl$dd_sdk_android_release`.write: List<Participant> get() = participants

/** What an o.Viewers holds as its value; nothing reads it. */
class `WidgetRun$RunType` {
    class RemoteActionCompatParcelizer
}

/** Letter avatars (AvatarFactory): from a text and colour, a name's initials, a hash's letter, a hash's colour. */
typealias sendError = AvatarFactory
typealias setRowOrderPreserved = LetterAvatarDrawable
fun AvatarFactory.read(text: String, color: Int) = fromText(text, color)
fun AvatarFactory.RemoteActionCompatParcelizer(name: String) = initials(name)
fun AvatarFactory.IconCompatParcelizer(hash: Int) = letterFor(hash)
fun AvatarFactory.read(hash: Int) = colorFor(hash)

/** The url of a path on the backend (the other arguments are left at their defaults). */
object onSingleTapUp {
    fun RemoteActionCompatParcelizer(path: String, base: String?, absolute: Boolean, default: Int, marker: Any?) =
        HomeFeedViewModel.resolveUrl(path)
}

/** The translations the composition reads: the app's Localizer. */
val LocalTranslations = staticCompositionLocalOf { Localizer }
typealias `LogEvent$Network$Companion` = Localizer
fun Localizer.IconCompatParcelizer(key: String) = translate(key)
fun NoOpUserInfoProvider.write(): CompositionLocal<Localizer> = LocalTranslations

// Composition tracing.

fun common.ComposerHolder.traceEnabled() = isTraceInProgress()

// Layout.

val Modifier.Companion.AudioAttributesImplBaseParcelizer: Modifier get() = this
internal fun ComposePadding.IconCompatParcelizer(modifier: Modifier?, all: Dp) = (modifier ?: Modifier).padding(all)
internal fun ComposeMaterializer.RemoteActionCompatParcelizer(modifier: Modifier?) = RemoteActionCompatParcelizer(modifier ?: Modifier)
internal fun ComposeAlignmentsCalls.`MediaBrowserCompat$SearchResultReceiver`() = Alignment.TopStart

/** A layout node's skippable update, as Viewers names it with a type argument (o/RumComposeApi.kt's alias has none). */
internal fun <T> `PaddingModifier$measure$1`(composer: Composer) = SkippableUpdater<ComposeUiNode>(composer)

object RowMeasurePolicies {
    fun rowMeasurePolicy(horizontalArrangement: Arrangement.Horizontal, verticalAlignment: Alignment.Vertical, composer: Composer, changed: Int) =
        composeWith(composer) { androidx.compose.foundation.layout.rowMeasurePolicy(horizontalArrangement, verticalAlignment) }
}
typealias DrawerValue = androidx.compose.ui.layout.MeasurePolicy

object RowArrangements {
    @JvmField val INSTANCE = Arrangement
    fun start(): Arrangement.Horizontal = Arrangement.Start
}

object CursorHandleSpec {
    @JvmField val companion = Alignment
    @JvmField val Companion = Alignment.Companion
    object Defaults {
        fun centerVertically() = Alignment.CenterVertically
    }
}

val CursorHandleDefault.EMPTY get() = Empty
fun DpConverter.dp(value: Float) = toDp(value)
fun AnimationRunner.defaultMinSize(modifier: Modifier, minWidth: Float, minHeight: Float, default: Int) =
    modifier.defaultMinSize(if (default.isDefault(0)) Dp.Unspecified else Dp(minWidth), if (default.isDefault(1)) Dp.Unspecified else Dp(minHeight))

object Paddings {
    fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, default: Int) =
        modifier.padding(if (default.isDefault(0)) 0.dp else Dp(start), if (default.isDefault(1)) 0.dp else Dp(top),
            if (default.isDefault(2)) 0.dp else Dp(end), if (default.isDefault(3)) 0.dp else Dp(bottom))
    fun paddingAll(modifier: Modifier, all: Float) = modifier.padding(Dp(all))
    fun padding(modifier: Modifier, all: Float) = paddingAll(modifier, all)
}

object RoundedShapes {
    fun roundedCornerShape(size: Float) = RoundedCornerShape(Dp(size))
}

object maxSize {
    fun clickable(modifier: Modifier, enabled: Boolean, onClickLabel: String?, role: androidx.compose.ui.semantics.Role?, onClick: kotlin.jvm.functions.Function0<Unit>, default: Int) =
        read(modifier, enabled, onClickLabel, role, { onClick.invoke() }, default)
    fun read(modifier: Modifier, enabled: Boolean, onClickLabel: String?, role: androidx.compose.ui.semantics.Role?, onClick: () -> Unit, default: Int) =
        modifier.clickable(default.isDefault(0) || enabled, onClickLabel, role, onClick)
}

typealias SnapshotEmptyLambda = Density

/** The layout node's constructor and setters (ComposeUiNode), as the poll's row names them. */
internal val SheetStateHolder.Nodes get() = app.UiNode


/** The node updater (o/MenuComposeApi.kt's, which also sets the node's composition locals). */
internal object Updater {
    fun <V> set(composer: Composer, value: V, block: ComposeUiNode.(V) -> Unit) = ComposeUpdater.IconCompatParcelizer(composer, value, block)
}

object `VectorConvertersKt$IntToVector$2` {
    fun read(composer: Composer): LazyListState = composeWith(composer) { rememberLazyListState() }
}
/** LazyColumn. */
fun `TransitionKt$updateTransition$2`.AudioAttributesCompatParcelizer(
    modifier: Modifier?, state: LazyListState, contentPadding: PaddingValues?, reverseLayout: Boolean,
    verticalArrangement: Arrangement.Vertical?, horizontalAlignment: Alignment.Horizontal?, flingBehavior: FlingBehavior?,
    userScrollEnabled: Boolean, content: (LazyListScope) -> Unit, composer: Composer, changed: Int, default: Int,
) = composeWith(composer) {
    LazyColumn(
        modifier ?: Modifier, state,
        if (default.isDefault(2) || contentPadding == null) PaddingValues(0.dp) else contentPadding,
        !default.isDefault(3) && reverseLayout,
        if (default.isDefault(4) || verticalArrangement == null) Arrangement.Top else verticalArrangement,
        if (default.isDefault(5) || horizontalAlignment == null) Alignment.Start else horizontalAlignment,
        if (default.isDefault(6) || flingBehavior == null) androidx.compose.foundation.gestures.ScrollableDefaults.flingBehavior() else flingBehavior,
        default.isDefault(7) || userScrollEnabled,
        content,
    )
}

/** items with a compiled item content, handed the item's composer. */
fun LazyListScope.AudioAttributesCompatParcelizer(count: Int, key: ((Int) -> Any)?, contentType: (Int) -> Any?, itemContent: ComposableLambda) =
    items(count, key, contentType) { index -> itemContent.invoke(this, index, currentComposer, 0) }

// Text, images and icons.

/** Colour calls under DragObserverHolder (Color's companion, o/RumComposeApi.kt); a packed colour stays a Long. */
val androidx.compose.ui.graphics.Color.Companion.companion get() = this
fun androidx.compose.ui.graphics.Color.Companion.color(value: ULong): Long = value.toLong()


object ComposeResources {
    fun painterResource(id: Int, composer: Composer): Painter = composeWith(composer) { androidx.compose.ui.res.painterResource(id) }
    fun colorResource(id: Int, composer: Composer): Color = composeWith(composer) { androidx.compose.ui.res.colorResource(id) }
    fun spacer(modifier: Modifier, composer: Composer, changed: Int) = composeWith(composer) { Spacer(modifier) }
}

/** Image, from a bitmap. */
fun `AnimatedEnterExitMeasurePolicy$maxIntrinsicHeight$1`.RemoteActionCompatParcelizer(bitmap: ImageBitmap, contentDescription: String?, modifier: Modifier, composer: Composer, changed: Int) =
    composeWith(composer) { Image(bitmap, contentDescription, modifier) }

typealias `TextController$coreModifiers$1` = ImageBitmap
fun `CoreTextKt$InlineChildren$2`(bitmap: Bitmap): ImageBitmap = bitmap.asImageBitmap()

/** coil's ImageRequest.Builder as the compiled code fills it: data, transformations and scale set as fields. */
class ImageRequestFields(context: Context) {
    private val builder = ImageRequest.Builder(context)
    var RemoteActionCompatParcelizer: Any? = null
    var `MediaSessionCompat$QueueItem`: List<Transformation> = emptyList()
    var RatingCompat: Scale? = null

    fun IconCompatParcelizer(size: coil.size.Size) = apply { builder.size(size) }

    fun read(): ImageRequest = builder.data(RemoteActionCompatParcelizer).transformations(`MediaSessionCompat$QueueItem`)
        .apply { RatingCompat?.let { scale(it) } }.build()
}
object restoreState {
    fun IconCompatParcelizer(context: Context) = ImageRequestFields(context)
}
object getSelectedItemId {
    @JvmField val AudioAttributesCompatParcelizer = coil.size.Size.ORIGINAL
}

/** A drawable drawn into a bitmap; the request's painter, remembered (as coil's own type). */
fun AudioAttributesImplApi21Parcelizer.write(drawable: Drawable, width: Int, height: Int, config: Bitmap.Config?, default: Int) =
    drawable.toBitmap(if (default.isDefault(0)) drawable.intrinsicWidth else width,
        if (default.isDefault(1)) drawable.intrinsicHeight else height, if (default.isDefault(2)) null else config)
fun AudioAttributesImplApi21Parcelizer.write(request: ImageRequest, composer: Composer): requireView =
    composeWith(composer) { rememberAsyncImagePainter(request) }
