@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package o

import com.lyft.kronos.DefaultParam
import com.lyft.kronos.KronosClock
import com.lyft.kronos.SyncListener
import com.lyft.kronos.internal.AndroidSystemClock
import com.lyft.kronos.internal.KronosClockImpl
import com.lyft.kronos.internal.SharedPreferenceSyncResponseCache
import com.lyft.kronos.internal.ntp.DatagramFactoryImpl
import com.lyft.kronos.internal.ntp.DnsResolverImpl
import com.lyft.kronos.internal.ntp.SntpResponseCacheImpl
import com.prirero.android.modules.qrscanner.BorderColor
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

// Names that first-commit files use and nothing defined.

// ExifOrientationPolicy is kronos' AndroidClockFactory.createKronosClock; its renamed classes are kronos' own.
typealias NtpClock = KronosClock
typealias NtpSyncListener = SyncListener
internal typealias ImageDecoderDecoderDecodeClosure = AndroidSystemClock
internal typealias HttpUriFetcherFetchClosure = SharedPreferenceSyncResponseCache
internal typealias EngineInterceptorInterceptClosure = DnsResolverImpl
internal typealias EngineInterceptorExecuteClosure = DatagramFactoryImpl
internal typealias EngineInterceptorExecuteExecuteResultClosure = SntpResponseCacheImpl
internal typealias HttpUriFetcherExecuteNetworkRequestClosure = KronosClockImpl

/** kronos' default NTP timeouts (DefaultParam). */
internal object NtpDefaults {
    fun requestTimeoutMs(): Long = DefaultParam.TIMEOUT_MS
    fun maxNtpResponseTimeMs(): Long = DefaultParam.MAX_NTP_RESPONSE_TIME_MS
}

/** The second input of TimeProvider.resolve; it declares no members. */
interface ResolveInput {
    interface Data
}

/**
 * A scanner model as its error and reset closures use it: its writable view state and the job of
 * the scan under way (null when idle).
 */
interface ScannerController {
    val stateFlow: MutableStateFlow<ScannerViewState>
    var job: Job?
}

/** The closures name the state's scanning flag isScanningEnabled. */
fun ScannerViewState.copy(isScanningEnabled: Boolean = scanning, borderColor: BorderColor = this.borderColor): ScannerViewState =
    copy(scanning = isScanningEnabled, borderColor = borderColor)

// LoadingPresenter's theme calls: the current event theme's navs, and Themer's view, material button and
// progress bar styling; a view the layout lacks (or a missing nav theme) is left unstyled.
fun com.prirero.android.helpers.ThemeHelper.getNavThemes(): com.prirero.android.models.EventTheme = currentTheme()

fun com.prirero.android.helpers.Themer.applyTheme(
    key: String?,
    view: android.view.View?,
    theme: com.fasterxml.jackson.databind.JsonNode?,
    backgroundColor: com.prirero.android.helpers.ContrastModeColor?,
) {
    if (view != null && theme != null) applyView(key, view, theme, backgroundColor)
}

fun com.prirero.android.helpers.Themer.applyButtonTheme(
    key: String?,
    view: com.google.android.material.button.MaterialButton?,
    theme: com.fasterxml.jackson.databind.JsonNode?,
) {
    if (view != null && theme != null) applyMaterialButton(key, view, theme)
}

fun com.prirero.android.helpers.Themer.applyProgressTheme(
    key: String?,
    bar: android.widget.ProgressBar?,
    theme: com.fasterxml.jackson.databind.JsonNode?,
) {
    if (bar != null && theme != null) applyProgressBar(key, bar, theme)
}

/** TokenAuthenticator's refresher: the current event's session renewal (ServiceLocator.sessionValidator). */
internal object AppComponents {
    fun tokenRefresher(): SessionValidator = ServiceLocator.sessionValidator
}

/** Renews the session; false only when the server keeps rejecting it. */
internal suspend fun SessionValidator.refreshToken(): Boolean = isSessionValid()
