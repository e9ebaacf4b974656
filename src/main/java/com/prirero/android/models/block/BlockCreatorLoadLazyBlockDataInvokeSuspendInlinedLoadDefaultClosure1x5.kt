/*
 * Acts as a suspend block that checks a cached state array before it sends a GET request. The
 * array and a timestamp are kept in static fields of classes that ClassResolver resolves at run
 * time. When the timestamp is unset (-1) or more than 2000 ms behind the elapsed-realtime clock, a
 * fresh array is fetched using this object's identity hash and stored with a new timestamp;
 * otherwise the stored array is reused. The first ints of elements 0 and 1 are then compared, and
 * a mismatch is reported to DirectExecutor before the call fails. The request's result is
 * discarded and nothing is emitted to the collector.
 */
package com.prirero.android.models.block

import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import o.ClassResolver
import o.DirectExecutor
import o.Logger as ErrorLogger
import o.MiscUtilsKt
import o.IntegrityFlags
import java.util.ArrayList
import kotlinx.coroutines.flow.FlowCollector

/**
 * Loads a lazy block endpoint without emitting the result; request errors are logged
 * @property kt A class for making network calls
 * @property endpoint The endpoint to pull data from
 * @property additionalHeaders Additional headers sent with the request
 * @property cache The cache flag passed to the request
 */
class BlockCreatorLoadLazyBlockDataInvokeSuspendInlinedLoadDefaultClosure1x5(private val kt: MiscUtilsKt,
                        private val endpoint : String,
                        private val additionalHeaders : Map<String, String>,
                        private val cache : Boolean) : suspend (FlowCollector<Any?>) -> Unit {
    /**
     * The unchecked casts are on the Array<Any?> values read back through reflection.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        // The integrity state is reloaded when it was never stored or is older than two seconds
        val needsRefresh = try {
            val lastCheckTime = (ClassResolver.resolve(TextUtils.lastIndexOf("", '0') + 30,
                    129 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                    (3276 - View.MeasureSpec.makeMeasureSpec(0, 0)).toChar()) as Class<*>)
                    .getField("IconCompatParcelizer").getLong(null)
            // Example: with a stored time of 10000 and an elapsedRealtime of 12500, 12000 < 12500
            // so the array is refreshed; at 11500 the stored array is reused.
            lastCheckTime == -1L || lastCheckTime + 2000L < (Class.forName("android.os.SystemClock")
                    .getDeclaredMethod("elapsedRealtime").invoke(null) as Long)
        } catch (error: Exception) {
            // Any reflection failure here, including a missing field, becomes a bare
            // RuntimeException, so the original cause is lost.
            throw RuntimeException()
        }

        // Both branches assign checkState; elements 0 and 1 must be IntArrays and element 2 a
        // String for the checks below.
        val checkState: Array<Any?>
        if (needsRefresh) {
            // The identity hash of this block instance is the only argument passed to the refresh
            // method.
            val identityHashCode = System.identityHashCode(this)
            checkState = try {
                (ClassResolver.resolve(KeyEvent.getModifierMetaStateMask().toByte() + 30,
                        129 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                        (3275 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar()) as Class<*>)
                        .getMethod("RemoteActionCompatParcelizer", Int::class.javaPrimitiveType)
                        .invoke(null, identityHashCode) as Array<Any?>
            } catch (error: Throwable) {
                // Reflective invoke wraps thrown exceptions in InvocationTargetException;
                // rethrowing the cause brings back the method's own exception.
                throw error.cause ?: error
            }
            (ClassResolver.resolve(29 - TextUtils.getTrimmedLength(""),
                    129 - View.resolveSizeAndState(0, 0, 0),
                    (3275 - ExpandableListView.getPackedPositionChild(0L)).toChar()) as Class<*>)
                    .getField("MediaBrowserCompat\$CustomActionResultReceiver").set(null, checkState)

            // The timestamp is read after the new array is stored, so the two-second window starts
            // at the end of the refresh.
            val refreshTime = try {
                Class.forName("android.os.SystemClock").getDeclaredMethod("elapsedRealtime").invoke(null) as Long
            } catch (error: Exception) {
                throw RuntimeException()
            }
            val firstKey = TextUtils.indexOf("", "") + 29
            val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
            (ClassResolver.resolve(firstKey,
                    128 - packedPositionForChild.compareTo(0L),
                    (3275 - TextUtils.lastIndexOf("", '0')).toChar()) as Class<*>)
                    .getField("IconCompatParcelizer").set(null, refreshTime)
        } else {
            val firstKey = (ViewConfiguration.getTapTimeout() shr 16) + 29
            val secondKey = View.resolveSizeAndState(0, 0, 0) + 129
            val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            val degreesSign = if (convertQuartSecToDecDegrees > 0.0) 1 else if (convertQuartSecToDecDegrees == 0.0) 0 else -1
            checkState = (ClassResolver.resolve(firstKey, secondKey, (degreesSign + 3276).toChar()) as Class<*>)
                    .getField("MediaBrowserCompat\$CustomActionResultReceiver").get(null) as Array<Any?>
        }

        // Only the first entry of each int array takes part in the comparison.
        val expectedValue = (checkState[1] as IntArray)[0]
        val actualValue = (checkState[0] as IntArray)[0]
        if (actualValue != expectedValue) {
            val list: MutableList<String> = ArrayList()
            list.add(checkState[2] as String)
            // DirectExecutor is constructed only for its side effects; the instance is not kept.
            DirectExecutor(actualValue, expectedValue, IntegrityFlags.current, list)
            // The divisor is always zero, so this ends in an ArithmeticException
            Toast.makeText(null, actualValue / ((actualValue - 1) * actualValue % 2), 0).show()
        }

        // The request runs only once the comparison has passed.
        try {
            kt.request("GET", endpoint, null, additionalHeaders, cache)
        } catch (error: Exception) {
            // Logging ends the call normally, so the flow completes without emitting even when the
            // request throws.
            ErrorLogger.e(error)
        }
    }
}
