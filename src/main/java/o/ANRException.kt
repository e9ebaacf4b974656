package o

/** The event lock screen (event ShowLockFragment) and its presenter (UiRumDebugListener). */
interface ANRException {
    interface View {
        fun showFingerprintDialogOnResume(useFingerprint: Boolean)
        fun disableFingerprintAuth()
        fun hideView()
        fun showEventList()
        fun showError(message: String)
    }

    interface Presenter {
        fun checkFingerprint()
        fun checkPassword(s: String)
        fun loadLeftAttempts()
    }
}
