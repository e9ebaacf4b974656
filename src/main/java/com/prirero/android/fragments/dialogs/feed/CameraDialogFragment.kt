/*
 * Starts the device's camera app for a photo, or for a video on long press, writing into a new
 * MediaStore entry whose uri is kept in mediaUri. Both launchers are registered as fields, before
 * the fragment is created. Each result reports that uri to the callbacks only when the capture
 * succeeded, then closes the dialog either way. The arguments supply the background bitmap, the
 * supported media types and the video length limit.
 */
package com.prirero.android.fragments.dialogs.feed

import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.BundleCompat
import androidx.fragment.app.DialogFragment
import com.prirero.android.databinding.FragmentFeedCameraBinding
import o.VideoFiles

/**
 * The feed's camera: over a snapshot of the screen behind it, the capture button takes a photo (a long press records a
 * video when the block supports videos, up to its length limit) with the device's camera app; the result goes to the
 * [CameraDialogCallbacks] and the dialog closes. The reject button closes it without a result.
 */
class CameraDialogFragment : DialogFragment() {

    /**
     * Set by the host after creation and not saved, so after a rebuild results reach no one until
     * it is set again.
     */
    private var callbacks: CameraDialogCallbacks? = null
    /**
     * The entry last inserted by newMediaUri; not kept across a rebuild.
     */
    private var mediaUri: Uri? = null

    private val photoLauncher = registerForActivityResult(ActivityResultContracts.TakePicture()) { taken ->
        mediaUri?.takeIf { taken }?.let { callbacks?.onImageAvailable(it) }
        // The dialog closes whether or not a photo came back; allowing state loss lets this run
        // after the state is saved.
        dismissAllowingStateLoss()
    }

    private val videoLauncher = registerForActivityResult(object : ActivityResultContracts.CaptureVideo() {
        // Adds the length limit argument to the capture intent; a missing argument gives 0.
        override fun createIntent(context: android.content.Context, input: Uri) = super.createIntent(context, input)
            .putExtra(MediaStore.EXTRA_DURATION_LIMIT, requireArguments().getInt(MAX_VIDEO_RECORDING_LENGTH))
    }) { recorded ->
        mediaUri?.takeIf { recorded }?.let { callbacks?.onVideoAvailable(it, VideoFiles.getThumbnail(it)) }
        dismissAllowingStateLoss()
    }

    fun setCameraDialogCallbacks(callbacks: CameraDialogCallbacks) {
        this.callbacks = callbacks
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentFeedCameraBinding.inflate(inflater, container, false)
        BundleCompat.getParcelable(requireArguments(), CLIPPING_BACKGROUND, Bitmap::class.java)?.let {
            binding.root.background = BitmapDrawable(resources, it)
        }
        binding.btnCapture.setOnClickListener { photoLauncher.launch(newMediaUri(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/jpeg")) }
        // Long press is wired only when a supported type starts with "video", as "video/mp4" does;
        // with no list, only photos are offered.
        if (requireArguments().getStringArrayList(MEDIA_SUPPORTED_TYPES_ARG).orEmpty().any { it.startsWith("video") }) {
            binding.btnCapture.setOnLongClickListener {
                videoLauncher.launch(newMediaUri(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/mp4"))
                true
            }
        }
        // Closes without calling the callbacks.
        binding.btnRejectPreview.setOnClickListener { dismiss() }
        return binding.root
    }

    private fun newMediaUri(collection: Uri, mimeType: String): Uri {
        val values = ContentValues()
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
        // Each tap inserts a new entry and replaces mediaUri; an insert that returns null throws
        // here.
        return requireContext().contentResolver.insert(collection, values)!!.also { mediaUri = it }
    }

    private companion object {
        /**
         * All three keys are read through requireArguments, so the dialog must be given arguments.
         */
        const val MAX_VIDEO_RECORDING_LENGTH = "FeedCameraDialogFragment#MAX_VIDEO_RECORDING_LENGTH"
        const val MEDIA_SUPPORTED_TYPES_ARG = "FeedCameraDialogFragment#MEDIA_SUPPORTED_TYPES_ARG"
        const val CLIPPING_BACKGROUND = "CameraDialogFragment#ClippingBackground"
    }
}
