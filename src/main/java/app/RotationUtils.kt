/*
 * Turns device tilt and EXIF tags into the four right-angle rotations, and builds a show or hide
 * scale animation. OrientationListener snaps raw sensor degrees to 0, 90, 180 or 270 and calls
 * onRotationChanged only when that snapped value changes. fromExifOrientation and
 * toExifOrientation convert between degrees and EXIF orientation constants.
 */
package app

import android.content.Context
import android.hardware.SensorManager
import android.media.ExifInterface
import android.view.OrientationEventListener
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.ScaleAnimation

object RotationUtils {

    abstract class OrientationListener(context: Context) : OrientationEventListener(context, SensorManager.SENSOR_DELAY_NORMAL) {
        var sensorOrientation: Int = 0
        var rotation = 0

        override fun onOrientationChanged(degree: Int) {
            if (degree == ORIENTATION_UNKNOWN)
                return

            // Firing only on a changed band avoids repeated callbacks for small tilts; rotation
            // starts at 0, so starting upright fires nothing.
            if (snapToRotation(degree) != rotation) {
                rotation = snapToRotation(degree)
                onRotationChanged(rotation)
            }
        }

        abstract fun onRotationChanged(rotation: Int)
        /**
         * The bands run from 46 to 135, 136 to 225 and 226 to 315; for example, 100 snaps to 90,
         * 315 to 270, and 316 or 45 to 0.
         */
        private fun snapToRotation(degree: Int): Int {
            return when (degree) {
                in 46 until 136 -> 90
                in 136 until 226 -> 180
                in 226 until 316 -> 270
                else -> 0
            }
        }
    }

    @JvmStatic
    fun createScaleAnimation(view: View, visibility: Int): Animation {
        // VISIBLE grows the view from zero to full size about its centre; any other value shrinks
        // it to zero.
        val from = if (visibility == View.VISIBLE) 0f else 1f
        val to = if (visibility == View.VISIBLE) 1f else 0f

        val scaleAnimation = ScaleAnimation(
            from, to,
            from, to,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        scaleAnimation.duration = 300
        scaleAnimation.interpolator = AccelerateDecelerateInterpolator()

        scaleAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}
            // Visibility changes only at the end, so a hiding view stays on screen while it
            // shrinks.
            override fun onAnimationEnd(animation: Animation) {
                view.visibility = visibility
            }
        })

        return scaleAnimation
    }

    @JvmStatic
    fun fromExifOrientation(orientation: Int): Int {
        var rotation = 0

        // EXIF rotate-90, rotate-180 and rotate-270 orientations map to 90, 180 and 270 degrees
        when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> rotation = 90
            ExifInterface.ORIENTATION_ROTATE_180 -> rotation = 180
            ExifInterface.ORIENTATION_ROTATE_270 -> rotation = 270
        }

        return rotation
    }

    @JvmStatic
    fun toExifOrientation(rotation: Int): Int {
        // Adding 360 first wraps -90 to 270 and 450 to 90; values that are not multiples of 90
        // reach the throwing branch.
        val validatedRotation = (rotation + 360) % 360

        return when (validatedRotation) {
            0 -> ExifInterface.ORIENTATION_NORMAL
            90 -> ExifInterface.ORIENTATION_ROTATE_90
            180 -> ExifInterface.ORIENTATION_ROTATE_180
            270 -> ExifInterface.ORIENTATION_ROTATE_270
            else -> throw RuntimeException("The peasant broke physics as we all know it. ($validatedRotation) is not" +
                    " a valid degree")
        }
    }
}
