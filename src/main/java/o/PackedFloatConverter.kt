/*
 * Declares a contract for packing two floats into one Long and reading each back, plus a
 * fragment-showing listener and an empty marker.
 */
package o

import android.hardware.fingerprint.FingerprintManager

import androidx.fragment.app.FragmentManager

interface PackedFloatConverter {
    interface Listener {
        fun show(fragmentManager: FragmentManager)

        fun setCryptoObject(cryptoObject: FingerprintManager.CryptoObject)
    }

    interface Marker
    fun decodeFirst(packed: Long): Float

    fun decodeSecond(packed: Long): Float

    fun encode(x: Float, y: Float): Long
}
