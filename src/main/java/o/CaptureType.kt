/*
 * A camera state that holds the LifecycleCamera it was built with.
 */
package o

internal class CaptureType(override val camera: LifecycleCamera) : CameraState()
