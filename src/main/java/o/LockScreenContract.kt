/*
 * Declares the lock screen contract: a view that shows titles, hints, a keyboard for a LockType,
 * per-field errors and toasts, plus callbacks that report an entered title and password or a
 * confirmation.
 */
package o

import com.prirero.android.lock.data.LockFieldType
import com.prirero.android.lock.data.LockType

interface LockScreenContract {
    interface LockView {
        fun showPasswordHint(hint: String)

        fun showPasswordConfirmHint(hint: String)

        fun showToastMessage(message: String)

        fun showKeyboard(type: LockType)

        fun showTitleText(titletext: String)

        fun showSubtitleText(subtitletext: String)

        fun showError(lockType: LockFieldType, message: String)

        fun clearErrors()

        /**
         * Fun interfaces let callers pass lambdas.
         */
        fun interface ClickListener {
            fun onClick()
        }

        fun interface Finishable {
            fun finish()
        }

        fun dismiss(finishable: Finishable)
    }

    interface Callbacks {

        fun onResult(title: String, password: String)

        fun onConfirm()
    }

    fun setProgress(progress: Float)
}
