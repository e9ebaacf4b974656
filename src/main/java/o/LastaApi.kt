package o

import android.content.Context
import androidx.compose.material.Colors
import androidx.compose.material.Typography
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import app.MainApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.Job
import okhttp3.OkHttpClient
import retrofit2.Retrofit

// The names of DataLoader, JobDetacher, JsonAdapterProvider, NetworkMonitorProvider and RepositoryProvider.

/** A list loaded page by page, each page naming the cursor of the next (DataLoader picks the first or the next page). */
class CursorPagingViewModel(private val fetch: suspend (cursor: String?) -> Page) {
    class Page(val items: List<Any>, val nextCursor: String?)
    class State(val items: List<Any> = emptyList(), val cursor: String? = null)

    var state = State()
        private set

    suspend fun loadFirstPage() {
        val page = fetch(null)
        state = State(page.items, page.nextCursor)
    }

    suspend fun loadNextPage() {
        val page = fetch(state.cursor)
        state = State(state.items + page.items, page.nextCursor)
    }
}

/** JobDetacher is the Detachable of an image request's job, as ResourceTimingWaiter. */
typealias Registry = Detachable
typealias JobResult = RequestResult

/** The app theme's colours and text styles, dark and light. */
val LocalColors = staticCompositionLocalOf<Colors> { lightColors() }
val LocalStyles = staticCompositionLocalOf { Typography() }
val LocalLightStyles = staticCompositionLocalOf { Typography() }
fun AppColorsDark(): Colors = darkColors()
fun ThemeStylesDark() = Typography()
object ThemeDefaults { val colors: Colors get() = lightColors() }
object LightThemeDefaults { val styles get() = Typography() }

@Composable
fun CompositionLocalProvider(vararg values: OffsetOffsetVpY3zN4InlinedDebugInspectorInfoClosure<*>, content: @Composable () -> Unit) =
    androidx.compose.runtime.CompositionLocalProvider(
        *values.map {
            val local = it.callback as ProvidableCompositionLocal<Any?>
            if (it.flag) local provides it.value else local providesDefault it.value
        }.toTypedArray(),
        content = content,
    )

/** The JSON documents read through the app's Retrofit (JsonAdapterProvider builds one per call). */
interface JsonAdapters
class JsonAdapterRepository(val adapters: JsonAdapters)

/** NetworkMonitorProvider's names for what AppState builds its ConnectivityMonitor from. */
typealias NetworkMonitor = ConnectivityMonitor
fun ServiceLocator.retrofit(): Retrofit = retrofit
fun ServiceLocator.miscUtils(): PrireRoRepository = repository
fun ServiceLocator.networkStateStore(): UrlRequestApi = retrofit.create(UrlRequestApi::class.java)
fun ServiceLocator.appConfig() = appConfig
val ServiceLocator.applicationScope: CoroutineScope get() = scope

/** The application's context, for the providers that build app-wide services. */
class ContextHolder private constructor(private val context: Context) {
    fun applicationContext(): Context = context.applicationContext

    companion object {
        val instance by lazy { ContextHolder(MainApplication.getInstance()) }
    }
}

/**
 * One caller's requests over [client], run as children of its own job under [scope]; [listener] and [observer]
 * hear of them; [clear] stops what still runs.
 */
class Repository(val context: Context, scope: CoroutineScope, val client: OkHttpClient) {
    private val job: Job = SupervisorJob(scope.coroutineContext[Job])
    val scope = CoroutineScope(scope.coroutineContext + job)
    var listener: ((Any?) -> Unit)? = null
    var observer: ((Any?) -> Unit)? = null

    fun clear() = job.cancelChildren()
}
