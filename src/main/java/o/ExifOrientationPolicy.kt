/*
 * Wires up an NtpClock backed by SntpServiceImpl from the given context and settings. One
 * ImageDecoderDecoderDecodeClosure instance is passed to the SntpClient, the preferences wrapper,
 * the service and the returned object, so all of them share it.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package o

import android.content.Context
import com.lyft.kronos.internal.ntp.SntpClient
import com.lyft.kronos.internal.ntp.SntpServiceImpl

object ExifOrientationPolicy {
    // The first and the last interval always come from NtpDefaults; the passed ones are not used
    @JvmStatic
    fun createClock(
        context: Context,
        listener: NtpSyncListener?,
        list: List<String>,
        requestTimeoutMs: Long,
        minWaitTimeBetweenSyncMs: Long,
        cacheExpirationMs: Long,
        maxNtpResponseTimeMs: Long,
        flags: Int
    ): NtpClock {
        val decode = NtpDefaults.requestTimeoutMs()
        val executeNetworkRequest = NtpDefaults.maxNtpResponseTimeMs()
        val decodeDrawable = ImageDecoderDecoderDecodeClosure()
        // Mode 0 is Context.MODE_PRIVATE, and the fixed file name means each clock built here uses
        // the same stored preferences.
        val decodeOptions = context.getSharedPreferences("com.lyft.kronos.shared_preferences", 0)
        val decodeSourceResult = HttpUriFetcherFetchClosure(decodeOptions)
        val throwable = EngineInterceptorInterceptClosure()
        val throwable2 = EngineInterceptorExecuteClosure()
        val sntpClient = SntpClient(
            decodeDrawable,
            throwable,
            throwable2
        )
        val executeResult = EngineInterceptorExecuteExecuteResultClosure(
            decodeSourceResult,
            decodeDrawable
        )
        // The arguments are positional: servers, request timeout, minimum wait between syncs,
        // cache expiration, then maximum response time.
        val kronosService = SntpServiceImpl(
            sntpClient,
            decodeDrawable,
            executeResult,
            listener,
            list,
            decode,
            minWaitTimeBetweenSyncMs,
            cacheExpirationMs,
            executeNetworkRequest
        )
        return HttpUriFetcherExecuteNetworkRequestClosure(
            kronosService,
            decodeDrawable
        )
    }
}
