package o

/** The four parts a camera state carries, any of them missing (null); equal when all parts are. */
data class LifecycleCamera(
    val extensionsLambda: Any? = null,
    val extensionsManager: Any? = null,
    val cameraIdListError: Any? = null,
    val cameraError: Any? = null,
)
