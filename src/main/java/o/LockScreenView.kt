package o

import com.prirero.android.PrireRoActivity

/** A lock screen. */
interface LockScreenView {
    /** A lock screen that a fingerprint can dismiss; the callback runs once it is gone. */
    interface Dismissible {
        fun dismiss(callback: DismissCallback)

        fun interface DismissCallback {
            fun onDismissed(activity: PrireRoActivity)
        }
    }
}
