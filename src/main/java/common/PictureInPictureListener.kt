package common

/**
 * An activity that goes into picture-in-picture when a screen of it asks (the video call's participants list does
 * before it leaves). Its one member is the framework's own `Activity.onPictureInPictureRequested`.
 */
interface PictureInPictureListener {
    fun onPictureInPictureRequested(): Boolean
}
