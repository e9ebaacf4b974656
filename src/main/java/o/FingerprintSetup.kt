package o

import android.hardware.fingerprint.FingerprintManager
import androidx.fragment.app.Fragment

/** The app lock's fingerprint dialog (the host) and what unlocks the lock once the sensor matched (the authenticator). */
interface FingerprintSetup {
    interface Authenticator {
        fun authenticate()
    }

    interface Host {
        fun setCryptoObject(cryptoObject: FingerprintManager.CryptoObject)

        /** The lock screen the dialog is shown over. */
        fun getParentView(): Fragment?

        fun hide()
    }
}
