package o

/** The white balance mode that holds the parts merged from two others. */
class WorkerRunningState(private val camera: LifecycleCamera) : WhiteBalanceMode() {
    override fun lifecycleCamera(): LifecycleCamera = camera
}
