/*
 * Declares camcorder profile lookup by camera id and quality, plus nested View and Presenter
 * contracts for an email, account-login and manual-login activation screen.
 */
package app

import android.media.CamcorderProfile
import android.os.Bundle

interface CamcorderSupport {

    fun getProfile(cameraId: Int, quality: Int): CamcorderProfile?

    fun hasProfile(cameraId: Int, quality: Int): Boolean

    interface View : ActivationContract.View {
        fun showActivationEmailFragment(bundle: Bundle)
        fun showActivationAccountLoginFragment()
        fun displayLoginManuallyText(text: String)
    }

    interface Presenter : ActivationContract.Presenter {
        fun onBackPressed()
    }
}
