package common

/** Runs a Kotlin lambda where a [Runnable] is expected. */
object LambdaRunner {
    @JvmStatic
    fun run(action: () -> Unit) {
        action()
    }
}
