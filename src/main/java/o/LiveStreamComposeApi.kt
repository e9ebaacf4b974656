@file:Suppress("UNCHECKED_CAST")

package o

import android.net.Uri
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.addCallback
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.ui.livestream.LiveStreamComposeFragment
import com.prirero.android.utils.RenderValues
import common.UrlTracker
import kotlinx.coroutines.CoroutineScope

// The Compose API and app names that the live stream screen's compiled composition root
// (com.prirero.android.ui.livestream.LiveStreamComposeFragmentOnCreateViewClosure1x1x1) calls under other names: each
// is the served Compose 1.7.6 / androidx API or the app's own it stands for.

typealias `IntrinsicMeasureBlocks$HorizontalMaxHeight$1$1` = CompositionLocal<Any?>
typealias `SaversKt$LocaleSaver$1` = LifecycleOwner
typealias `SwipeableState$special$$inlined$filter$1$2$1` = CoroutineScope
typealias LayoutOrientation = ProvidableCompositionLocal<LiveStreamColors>
typealias `RumRawEvent$StopView` = LiveStreamColors
typealias `getResourceId$dd_sdk_android_release` = BackPressState
typealias `join$default` = ServiceLocator

/** staticCompositionLocalOf. */
fun <T> LazyHolder(defaultFactory: () -> T): ProvidableCompositionLocal<T> = staticCompositionLocalOf(defaultFactory)

/**
 * The app's colours as the compiled screens read them (o/RumComposeApi.kt's `RumActionScopeCompanion`, the cards'
 * colours): whether contrast mode is on, its primary colour (white without it) and the event's own colour.
 */
fun RumActionScopeCompanion.RemoteActionCompatParcelizer() = contrastMode
fun RumActionScopeCompanion.read() = Color(ServiceLocator.contrastModeHelper.colorOf(ContrastModeColor.Primary))
fun RumActionScopeCompanion.write() = Color(ThemeHelper.getInstance().navigationBarColor())

/** The live stream theme of MetricsProvider. */
object getMetric {
    fun AudioAttributesCompatParcelizer() = LocalLiveStreamColors
    fun RemoteActionCompatParcelizer() = DefaultLiveStreamColors
}

fun ServiceLocator.MediaDescriptionCompat(): ContrastModeHelper = contrastModeHelper

internal fun ComposeColors.write(value: Long) = Color(value.toULong())
internal fun ComposeColors.RemoteActionCompatParcelizer(color: Color) = color

/** LiveStreamColors.copy with the compiled default mask. */
fun LiveStreamColors.Companion.AudioAttributesCompatParcelizer(
    colors: LiveStreamColors, content: List<Color>?, background: List<Color>?, extras: List<Color>?, primary: Color,
    onPrimary: Color, default: Int,
): LiveStreamColors {
    val copy = colors.copy(
        content = if (default.isDefault(0)) colors.content else content!!,
        background = if (default.isDefault(1)) colors.background else background!!,
        primary = if (default.isDefault(3)) colors.primary else primary,
        onPrimary = if (default.isDefault(4)) colors.onPrimary else onPrimary,
    )
    return if (default.isDefault(2)) copy else copy.copy(extras = extras!!)
}

fun BackPressState.Companion.read() = saver

/** rememberSaveable. */
object `LazyLayoutKt$LazyLayout$1` {
    fun read(inputs: Array<Any?>, saver: Saver<*, *>, key: String?, init: Function0<*>, composer: Composer, changed: Int, default: Int): Any =
        composeWith(composer) {
            rememberSaveable(*inputs, saver = saver as Saver<Any, Any>, key = if (default.isDefault(2)) null else key, init = init as () -> Any)
        }
}

/** The screen's BackPressState, made on the first composition. */
object `RumSessionScope$1` {
    @JvmField val IconCompatParcelizer: () -> BackPressState = { BackPressState() }
}

/** rememberCoroutineScope. */
object `SwipeableKt$swipeable$3$4$1$1` {
    fun RemoteActionCompatParcelizer(composer: Composer): CoroutineScope = composeWith(composer) { rememberCoroutineScope() }
}

object AudioAttributesImplApi21Parcelizer {
    /** OnBackPressedDispatcher.addCallback. */
    fun IconCompatParcelizer(dispatcher: OnBackPressedDispatcher, owner: LifecycleOwner, enabled: Boolean, onBackPressed: Function1<*, *>) =
        dispatcher.addCallback(owner, enabled, onBackPressed as OnBackPressedCallback.() -> Unit)

    fun RemoteActionCompatParcelizer(composer: Composer, key: Int, block: Any) = composableLambda(composer, key, block)

    /** Spacer. */
    fun AudioAttributesCompatParcelizer(modifier: Modifier, composer: Composer, changed: Int) = composeWith(composer) { Spacer(modifier) }
}

/** DisposableEffect. */
object `IntrinsicMeasureBlocks$VerticalMaxHeight$1$1` {
    fun read(key: Any?, effect: (DisposableEffectScope) -> DisposableEffectResult, composer: Composer, changed: Int) =
        composeWith(composer) { DisposableEffect(key, effect) }
}

/** CompositionLocalProvider. */
object `IntrinsicMeasureBlocks$HorizontalMaxHeight$1$2` {
    fun AudioAttributesCompatParcelizer(values: Array<out OffsetOffsetVpY3zN4InlinedDebugInspectorInfoClosure<*>>, content: Any, composer: Composer, changed: Int) =
        CompositionLocalProvider(values as Array<OffsetOffsetVpY3zN4InlinedDebugInspectorInfoClosure<*>>, content, composer, changed)
}

/**
 * The compiled screen's content is the tree's LiveStreamContent, for the stream and title of the fragment that shows
 * it. The screen's back handling and urls stay with the compiled root.
 */
fun LiveStreamContent(
    viewModel: LiveStreamViewModel, backPressState: BackPressState, onBackPressed: () -> Unit, onFinish: () -> Unit,
    onEnterPip: () -> Unit, onRedirect: (Uri) -> Unit, onPrireRoUrl: (String) -> Unit, onThirdPartyButtonClick: () -> Unit,
    composer: Composer, changed: Int,
) = composeWith(composer) {
    val fragment = FragmentManager.findFragment<LiveStreamComposeFragment>(LocalView.current)
    LiveStreamContent(viewModel, fragment.liveStreamId, fragment.title, onEnterPip, onFinish)
}

enum class UrlTargets { DEFAULT }

/** Runs a function url, its template rendered against the values, in the app's shown screen. */
fun openUrl(values: RenderValues, target: UrlTargets, url: String?) =
    UrlTracker.track(listOfNotNull(url?.let { TemplateRenderer.render(it, values) }))
