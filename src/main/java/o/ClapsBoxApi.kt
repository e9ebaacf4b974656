package o

import android.content.Context
import android.view.View
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import common.PlayerBridgeProvider

// The names the live claps box's compiled composables (o/getLoadingTime.kt: ClappingBox, ClappingComposeView) call: the
// served Compose / lifecycle calls they stand for, and the claps view (o.ClapsView, o.RumRawEvent.StartView's listeners).

typealias `RumRawEvent$StartView` = ClapsView
typealias `RumRawEvent$StartView$write` = RumRawEvent.StartView.StartSignalListener
typealias `RumRawEvent$StartView$IconCompatParcelizer` = RumRawEvent.StartView.MetadataListener
typealias `SizeAnimationModifier$measure$1` = BoxScope
typealias `SaversKt$OffsetSaver$1` = LifecycleEventObserver
typealias `SaversKt$LocaleListSaver$2` = LifecycleObserver

/** The claps view's stream id, its local-only flag, its signal and player listeners, its send job and its handler. */
var ClapsView.RemoteActionCompatParcelizer: String?
    get() = pendingId
    set(value) { pendingId = value }
var ClapsView.write: Boolean
    get() = localOnly
    set(value) { localOnly = value }
var ClapsView.`MediaBrowserCompat$ItemReceiver`: SignalSocketManager.SignalListener?
    get() = placeholder
    set(value) { placeholder = value }
var ClapsView.IconCompatParcelizer: PlaybackEventListener?
    get() = tracker
    set(value) { tracker = value }
var ClapsView.AudioAttributesCompatParcelizer: kotlinx.coroutines.Job?
    get() = job
    set(value) { job = value }
var ClapsView.read: android.os.Handler?
    get() = handler
    set(value) { handler = value }

/** The claps box's flags in the screen's state. */
val BackPressState.MediaMetadataCompat get() = clapsShown
val BackPressState.IconCompatParcelizer get() = inputRaised
val BackPressState.`MediaBrowserCompat$CustomActionResultReceiver` get() = qnaShown
val BackPressState.`MediaSessionCompat$ResultReceiverWrapper` get() = pollShown

/** The node's signals (subscribe, unsubscribe) and the app's coroutine scope. */
fun ServiceLocator.addOnConfigurationChangedListener() = webSocketManager
fun SignalSocketManager.AudioAttributesCompatParcelizer(listener: SignalSocketManager.SignalListener) = addListener(listener)
fun SignalSocketManager.RemoteActionCompatParcelizer(listener: SignalSocketManager.SignalListener) = removeListener(listener)
val ServiceLocator.RemoteActionCompatParcelizer get() = scope

/** The app's player session and its listeners. */
fun AudioAttributesImplApi21Parcelizer.write() = PlayerBridgeProvider.getPlayerBridge()
val PlayerSession.AudioAttributesCompatParcelizer get() = listeners

fun Lifecycle.write(observer: LifecycleObserver) = addObserver(observer)

/** Removes the observer from the owner's lifecycle when the effect leaves. */
class `getLoadingTime$5$write`(private val owner: LifecycleOwner, private val observer: LifecycleObserver) : DisposableEffectResult {
    override fun dispose() = owner.lifecycle.removeObserver(observer)
}

/** The claps view's update: the view reads its state itself. */
object `getLoadingTime$4` {
    @JvmField val write: (View) -> Unit = {}
}

/** The claps box's place in its Box: bottom end (a guess: the alignment is not in the sources). */
internal fun ComposeAlignmentsCalls.RemoteActionCompatParcelizer(): Alignment = Alignment.BottomEnd
fun BoxScope.RemoteActionCompatParcelizer(modifier: Modifier, alignment: Alignment) = with(this) { modifier.align(alignment) }
internal fun ComposeFillSize.IconCompatParcelizer(modifier: Modifier, size: Dp) = modifier.size(size)
/** padding with start and top left at their defaults by the mask. */
internal fun ComposePadding.IconCompatParcelizer(modifier: Modifier, start: Float, top: Float, end: Dp, bottom: Dp, default: Int) =
    ComposePadding.IconCompatParcelizer(modifier, start, Dp(top), end.value, bottom.value, default)
