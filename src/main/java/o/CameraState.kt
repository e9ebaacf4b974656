package o

/** A camera state and the camera parts it carries. */
internal abstract class CameraState {
    abstract val camera: LifecycleCamera
}
