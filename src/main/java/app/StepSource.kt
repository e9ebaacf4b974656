package app

/** A source of step counts; its readers get the count of a time range through a [ValueCallback]. */
interface StepSource {

    interface ValueCallback {
        fun onValueReady(steps: Int)

        fun onValueError(errorMessage: String?)
    }
}
