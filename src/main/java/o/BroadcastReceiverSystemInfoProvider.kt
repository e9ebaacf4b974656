/*
 * Declares a closeable source that exposes a ByteBuffer with its MediaCodec.BufferInfo, two long
 * values and a boolean flag. It also holds two nested view contracts: one for loading and message
 * display, and one for a PIN screen with a resend countdown.
 */
package o

import android.media.MediaCodec
import java.nio.ByteBuffer

/**
 * Being AutoCloseable, implementations can be used with use { }, which calls close() even when the
 * block throws.
 */
interface BroadcastReceiverSystemInfoProvider : AutoCloseable {
    fun AudioAttributesCompatParcelizer(): Long
    fun IconCompatParcelizer(): ByteBuffer
    fun RemoteActionCompatParcelizer(): Long
    override fun close()
    fun read(): Boolean
    fun write(): MediaCodec.BufferInfo

    interface Messages : ViewBase.Base {
        fun showLoading()
        fun hideLoading()
        fun showMessage(message: CharSequence)
        fun hideMessage()
    }

    /**
     * Extends the loading contract, so a PIN view also carries whatever ViewBase.Loading declares.
     */
    interface PinView : ViewBase.Loading {
        fun showPinLayout()
        fun showInvalidCodeLayout()
        fun startResendCountDown(label: String, countDownStartSecond: Int)
        fun showResendText()
        fun hideResendText()
        fun displayQuestionText(question: String)
        fun displayResendText(resend: String)
        fun displayInvalidCodeText(invalidMessage: String)
        fun clearPinFields(millisBeforeExecution: Long)
        fun displayOpenEmailText(open: String)
        fun openEmailApp()
    }
}
