/*
 * Declares a contract that joins a camera capture session's lifecycle with two nested callback
 * types: a start, stop and error listener, and a view for an email-entry screen that also shows
 * legal notices and policies. Implementations open and close the session, build it from a
 * SessionConfig on a CameraDevice, switch it on or off, and hold the session config and the
 * capture configs to submit.
 */
package o

import android.hardware.camera2.CameraDevice
import androidx.camera.camera2.internal.SynchronizedCaptureSession
import androidx.camera.core.impl.CaptureConfig as Item
import androidx.camera.core.impl.SessionConfig
import com.google.common.util.concurrent.ListenableFuture
import com.prirero.android.legalrequirements.data.LegalRequirement
import java.util.ArrayList
import app.ActivationContract.View as BaseView

interface CameraSessionContract {
    interface Listener : BaseListener {
        fun onStart()

        fun onStop()

        fun onError(error: String?)
    }

    interface LegalView : BaseView {
        fun getEmailInputValue(): String

        fun showNewAccount(email: String)

        fun showExistingAccount(email: String)

        fun showErrorOnEmailInputField(errorMessage: String)

        fun showNoticesHtml(html: String)

        fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement?>)

        fun displayEmailInputHint(emailInputHint: String?)
    }

    /**
     * The future carries no value; callers learn only whether the change completed or failed.
     */
    fun setEnabled(enabled: Boolean): ListenableFuture<Void?>

    fun createSession(
        sessionConfig: SessionConfig,
        cameraDevice: CameraDevice,
        callback: SynchronizedCaptureSession.Opener,
    ): ListenableFuture<Void?>

    fun open()

    fun close()

    fun setSessionConfig(sessionConfig: SessionConfig?)

    fun getSessionConfig(): SessionConfig?

    fun setItems(items: MutableList<Item?>)

    /**
     * The setter takes a mutable list that may hold nulls, while the getter's type promises
     * non-null configs.
     */
    fun getItems(): List<Item>
}
