/*
 * Counts the fragment's resend text down once per second, showing the button text with the time
 * left and keeping it unclickable until zero, when it becomes clickable again and the presenter is
 * told.
 */
package com.prirero.android.activation.emaillogin.success

import android.text.format.DateUtils
import com.prirero.android.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import o.PermissionHelper

internal class ActivationEmailSuccessFragmentStartResendCountDownClosure(
    private val seconds: Int,
    private val fragment: ActivationEmailSuccessFragment,
    private val resendButtonText: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Zero or negative seconds return at once, so no text is set and onCountdownFinished is
        // never called.
        if (seconds <= 0) {
            return
        }
        var currentSecond = seconds
        // The first second passes before any update, so seconds = 3 shows 00:02, 00:01, then 00:00
        // with the view clickable again.
        delay(1000)
        do {
            currentSecond--
            fragment.resendTextView.run {
                isClickable = false
                setTextColor(PermissionHelper.resolveColor(fragment.requireActivity(), R.color.prirero_text_gray))
                text = "$resendButtonText (${DateUtils.formatElapsedTime(currentSecond.toLong())})"
                if (currentSecond == 0) {
                    isClickable = true
                    fragment.presenter.onCountdownFinished()
                }
            }
            if (currentSecond <= 0) {
                return
            }
            delay(1000)
        } while (true)
    }
}
