/*
 * Handles failures of the image preview coroutine by logging the exception and showing an alert
 * with translated texts. The positive button first runs a reflective state check, then asks the
 * creator for a gallery pick and closes the dialog. The negative button only closes the dialog.
 * The check caches its state array and a timestamp in static fields of resolved classes, so clicks
 * that follow soon after reuse the cached array.
 */
package com.prirero.android.models.block.common

import android.graphics.Color
import android.graphics.PointF
import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

import o.ClassResolver
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import o.DirectExecutor
import o.Logger as ErrorLogger
import o.Localizer
import o.IntegrityFlags

/**
 * Shows a dialog offering to pick another image when the picked one cannot be processed.
 */
class AttachmentBlockCreatorShowPreviewImageInlinedCoroutineExceptionHandlerClosure(
    key: CoroutineExceptionHandler.Key,
    private val creator: AttachmentBlockCreator
) : CoroutineExceptionHandler, AbstractCoroutineContextElement(key) {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        ErrorLogger.logError(exception)
        Localizer.let { translations ->
            MaterialAlertDialogBuilder(creator.viewHolder.blockView.context)
                    .setTitle(translations.translate("camera_nav.image_format_not_supported"))
                    .setPositiveButton(translations.translate("general.try_again")) { dialog, which ->
                        // Runtime integrity check; a mismatch ends in a division by zero
                        val isCacheFresh = try {
                            val checkedAt = (ClassResolver.resolve(
                                    28 - TextUtils.indexOf("", '0'),
                                    AudioTrack.getMinVolume().compareTo(0.0f) + 129,
                                    (3276 - (ViewConfiguration.getScrollBarSize() shr 8)).toChar()
                            ) as Class<*>).getField("IconCompatParcelizer").getLong(null)
                            // A stored time of -1 counts as unset and always forces the state to
                            // be rebuilt. Otherwise the cached state is used while the stored time
                            // plus 1932 is not below elapsedRealtime.
                            checkedAt != -1L && checkedAt + 1932L >= Class.forName("android.os.SystemClock")
                                    .getDeclaredMethod("elapsedRealtime").invoke(null) as Long
                        } catch (e: Exception) {
                            // Any reflection failure here becomes a bare RuntimeException without
                            // the original cause, so the dialog action stops before the gallery is
                            // opened.
                            throw RuntimeException()
                        }
                        val state: Array<Any?> = if (isCacheFresh) {
                            @Suppress("UNCHECKED_CAST")
                            (ClassResolver.resolve(
                                    (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 29,
                                    (ViewConfiguration.getFadingEdgeLength() shr 16) + 129,
                                    (TextUtils.indexOf("", "") + 3276).toChar()
                            ) as Class<*>).getField("MediaBrowserCompat\$CustomActionResultReceiver").get(null) as Array<Any?>
                        } else {
                            // Rebuilds the state from a reflective static call that is passed the
                            // clicked button index, which. The result is then written back to the
                            // static array field.
                            val freshState = try {
                                @Suppress("UNCHECKED_CAST")
                                (ClassResolver.resolve(
                                        29 - TypedValue.complexToFloat(0).compareTo(0.0f),
                                        129 - ExpandableListView.getPackedPositionType(0L),
                                        ((ViewConfiguration.getScrollDefaultDelay() shr 16) + 3276).toChar()
                                ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Int::class.javaPrimitiveType)
                                        .invoke(null, which) as Array<Any?>
                            } catch (e: Throwable) {
                                // Reflective invocation wraps the callee's exception, so its cause
                                // is rethrown to surface the real error.
                                throw e.cause ?: e
                            }
                            (ClassResolver.resolve(
                                    29 - (ViewConfiguration.getPressedStateDuration() shr 16),
                                    PointF.length(0.0f, 0.0f).compareTo(0.0f) + 129,
                                    (TextUtils.lastIndexOf("", '0') + 3277).toChar()
                            ) as Class<*>).getField("MediaBrowserCompat\$CustomActionResultReceiver").set(null, freshState)
                            // Records when the state was rebuilt, and that time is what the
                            // freshness test on the next click compares against.
                            val now = try {
                                Class.forName("android.os.SystemClock").getDeclaredMethod("elapsedRealtime")
                                        .invoke(null) as Long
                            } catch (e: Exception) {
                                throw RuntimeException()
                            }
                            (ClassResolver.resolve(
                                    29 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                                    130 - SystemClock.uptimeMillis().compareTo(0L),
                                    (3276 - Color.blue(0)).toChar()
                            ) as Class<*>).getField("IconCompatParcelizer").set(null, now)
                            freshState
                        }
                        // The state array must hold IntArrays at indices 0 and 1 and a String at
                        // index 2. Any other layout throws ClassCastException, and only the first
                        // element of each IntArray is compared.
                        val expected = (state[1] as IntArray)[0]
                        val actual = (state[0] as IntArray)[0]
                        if (actual != expected) {
                            val list = ArrayList<String>()
                            list.add(state[2] as String)
                            DirectExecutor(actual, expected, IntegrityFlags.current, list)
                            // The divisor is always 0 because (actual - 1) * actual is a product
                            // of consecutive integers and so is even. For actual = 5: 4 * 5 = 20,
                            // and 20 % 2 = 0. The toast is therefore never built.
                            Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show()
                        }

                        // Reached only when the two values match, because a mismatch throws first.
                        // The gallery request is made before the dialog is dismissed.
                        creator.requestMediaFromGallery()
                        dialog.dismiss()
                    }
                    .setNegativeButton(translations.translate("general.dismiss")) { dialog, _ -> dialog.dismiss() }
                    .show()
        }
    }
}
