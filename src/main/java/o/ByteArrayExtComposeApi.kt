package o

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.PlatformTextInputService
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.prirero.android.models.navdoc.WebViewNavDoc

/*
 * The names o/ByteArrayExtKt.kt calls: Compose's text input service (ByteArrayExtKt itself is TextInputService), and its
 * companion's navdoc web view composable, as the served Compose 1.7.6 / lifecycle 2.8 calls and the web view they drive.
 */

@Suppress("DEPRECATION")
typealias `ComposableLambdaImpl$invoke$10` = PlatformTextInputService
typealias `ComposableLambdaImpl$invoke$1` = TextFieldValue
typealias `SdkStubsFallbackFrameClock$withFrameNanos$2` = ImeOptions
typealias `Recomposer$writeObserverOf$1` = EditCommand
typealias `Recomposer$runRecomposeAndApplyChanges$2$2` = ImeAction

@Suppress("DEPRECATION")
fun PlatformTextInputService.RemoteActionCompatParcelizer(
    value: TextFieldValue, imeOptions: ImeOptions, onEditCommand: (List<EditCommand>) -> Unit, onImeActionPerformed: (ImeAction) -> Unit,
) = startInput(value, imeOptions, onEditCommand, onImeActionPerformed)

/** Holds the input session type. */
class toJsonElement private constructor() {
    /** An input session of a [ByteArrayExtKt]: open while it is the service's current session. */
    @Suppress("DEPRECATION")
    class IconCompatParcelizer(private val service: ByteArrayExtKt, private val platform: PlatformTextInputService) {
        val isOpen: Boolean get() = service.AudioAttributesCompatParcelizer_4.get() === this

        fun dispose() {
            if (service.AudioAttributesCompatParcelizer_4.compareAndSet(this, null)) {
                platform.stopInput()
            }
        }
    }
}

/** AndroidView, with its factory, modifier and update. */
object `SnapshotStateObserver$applyObserver$1$2` {
    fun <T : android.view.View> read(factory: (Context) -> T, modifier: Modifier, update: (T) -> Unit, composer: Composer, changed: Int, default: Int) =
        composeWith(composer) { AndroidView(factory, modifier, update) }
}

/** LocalLifecycleOwner. */
@Suppress("UNCHECKED_CAST")
fun `SnackbarKt$OneRowSnackbar$2$measure$4`.AudioAttributesCompatParcelizer() = LocalLifecycleOwner as CompositionLocal<Any?>

/** The current value of a composition local. */
@OptIn(androidx.compose.runtime.InternalComposeApi::class)
fun Composer.IconCompatParcelizer(local: CompositionLocal<Any?>): Any? = consume(local)

/** DisposableEffect, its effect given the scope as [setListAdapter.read]. */
fun `IntrinsicMeasureBlocks$VerticalMaxHeight$1$1`.read(
    key: Any?, effect: (setListAdapter.read) -> DisposableEffectResult, composer: Composer, changed: Int,
) = composeWith(composer) { DisposableEffect(key) { effect(setListAdapter.read(this)) } }

/** Holds the disposable effect's scope type. */
class setListAdapter private constructor() {
    class read(val scope: DisposableEffectScope)
}

/** What a disposable effect undoes when it leaves. */
interface `IntrinsicMeasureBlocks$HorizontalMinHeight$1$1` : DisposableEffectResult {
    fun write()

    override fun dispose() = write()
}

/** The modifier filling its space; none given is the plain Modifier. */
internal fun `SuspendAnimationKt$animate$9`.read(modifier: Modifier?) = read(modifier ?: Modifier)

fun LifecycleOwner.getLifecycle(): Lifecycle = lifecycle

fun Lifecycle.AudioAttributesCompatParcelizer(observer: LifecycleObserver) = removeObserver(observer)

/** A navdoc page's web view. */
open class NavDocWebView(context: Context) : PrireRoWebView(context) {
    /** Hears the page's messages (its prirero:// action urls) and decides on the urls it requests. */
    interface UrlRequestListener : OnUrlRequestedListener {
        fun onMessage(message: String?)

        override fun onActionUrl(url: String) = onMessage(url)
    }

    fun loadContent(url: String, headers: Map<String, String>?) = loadUrlWithAuth(url, headers)

    fun evaluateJs(script: String) = evaluateScript(script)

    /** The page stopped before it finished loading. */
    fun needsRefresh(): Boolean = !url.isNullOrEmpty() && progress < 100

    fun refresh() = reload()
}

/** What the page is to do next: reload, run a script, load a url; none carries no id. */
abstract class WebViewCommand {
    class Reload(val id: Long) : WebViewCommand()

    class EvaluateJs(val id: Long, val script: String) : WebViewCommand()

    class LoadUrl(val id: Long, val url: String) : WebViewCommand()

    object None : WebViewCommand()
}

val WebViewCommand.None.INSTANCE: WebViewCommand.None get() = this

/** The page's pending commands, done in order; url requests go to the page's handler. */
class WebViewNavigator {
    private val pending = mutableStateOf<List<WebViewCommand>>(emptyList())
    val commands: State<List<WebViewCommand>> = pending

    fun send(command: WebViewCommand) {
        pending.value = pending.value + command
    }

    fun onCommandHandled(id: Long) {
        pending.value = pending.value.filterNot {
            (it is WebViewCommand.Reload && it.id == id) || (it is WebViewCommand.EvaluateJs && it.id == id) ||
                (it is WebViewCommand.LoadUrl && it.id == id)
        }
    }

    /** Hands [uri] to [onUrlRequest]; the web view doesn't load it itself. */
    fun handleUrlRequest(uri: Uri, onUrlRequest: (Uri) -> Unit): Boolean {
        onUrlRequest(uri)
        return true
    }
}

/** The page a navdoc web view shows. */
sealed class WebPageContent {
    class Data(val url: String, val headers: Map<String, String>?, val navDoc: WebViewNavDoc) : WebPageContent()
}
