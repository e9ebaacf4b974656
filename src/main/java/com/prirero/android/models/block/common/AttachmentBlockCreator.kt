/*
 * Lets the user attach one photo or video to a block, picked from the gallery or taken with the
 * camera, then previews it and reports it as the block's input value. setupBlockView picks the
 * picker or preview layout from url. Picks come back as a Uri through BlocksNavFragment callbacks.
 * Images are compressed on the IO dispatcher and then placed. Videos are length-checked,
 * compressed under a dialog and played through a controller. mediaUri, the controller and the view
 * holder's imageUri, videoUri, videoThumbnail and isVideoPost are shared by the preview methods,
 * the bundle save and restore pair and inputValue, and the block's visibility callbacks pause and
 * resume playback.
 */
package com.prirero.android.models.block.common

import com.prirero.android.models.block.blockContent
import com.prirero.android.models.block.blockInputKey
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.hardware.Camera
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.MainApplication
import com.prirero.android.PrireRoActivity
import com.prirero.android.fragments.BlocksNavFragment
import com.prirero.android.fragments.dialogs.feed.CompressingVideoDialog
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.NewBlockCreator
import com.vattenfall.prirero.R
import java.io.ByteArrayInputStream
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import android.content.ContextWrapper
import android.widget.ImageView as AppImageView
import kotlinx.coroutines.MainScope
import o.DrawableBitmaps
import util.ImageLoader
import o.Logger
import o.PlayerOverlayView as VideoPlayerView
import o.PlayerSession as VideoController
import o.TemplateRenderer
import o.VideoFiles

class AttachmentBlockCreator
constructor() : NewBlockCreator<AttachmentContent, AttachmentBlockCreator.AttachmentViewHolder>() {
    // Latest picked or captured media, or null. It is cleared when image compression fails and
    // when the preview is removed, and url falls back to it when the block content has no url.
    internal var mediaUri: Uri? = null
    // Holds the single live video controller; placePreviewVideo releases the previous player
    // before replacing it.
    private var controller: VideoController? = null
    private var compressingVideoDialog: CompressingVideoDialog? = null

    private
    // The stored content url wins over the picked media, and blockContent must be set or the !!
    // throws.
    val url: String?
        get() = blockContent!!.url ?: mediaUri?.toString()

    // Reads the nested bundle saved under "blocks_nav_" plus the input key. An image is sent
    // through the full compress-and-place path again. A video path is placed directly, with its
    // saved thumbnail put back first so getVideoInput can still size and encode it.
    override fun restoreFromBundle(bundle: Bundle) {
        val blockBundle = bundle.getBundle("blocks_nav_" + blockInputKey)
        if (blockBundle != null) {
            val imageUri = blockBundle.getParcelable<Uri?>("imageUri")
            imageUri?.let {
                mediaUri = it
                showPreviewImage(it)
            }

            val videoUri = blockBundle.getParcelable<Uri?>("videoUri")
            videoUri?.let {
                viewHolder.videoThumbnail = blockBundle.getParcelable("videoThumbnail")

                placePreviewVideo(it.encodedPath)
            }
        }
    }

    // Writes the three keys restoreFromBundle reads; each may be null when no such media is
    // attached.
    override fun getBundleToRestore() = Bundle().apply {
        putParcelable("imageUri", viewHolder.imageUri)
        putParcelable("videoUri", viewHolder.videoUri)
        putParcelable("videoThumbnail", viewHolder.videoThumbnail)
    }

    // An empty or null url shows the picker; any other value goes to image preview, even when the
    // saved media was a video.
    override fun setupBlockView(): AttachmentBlockCreator {
        super.setupBlockView()
        if (TextUtils.isEmpty(url)) {
            setPickerMode()
        } else {
            setImagePreviewMode()
        }
        return this
    }

    private fun setPickerMode() {
        viewHolder.mPickerLayout.visibility = View.VISIBLE
        viewHolder.mPreviewLayout.visibility = View.GONE

        // Icons are loaded only when the rendered url is non-empty, so the layout's default icons
        // stay otherwise.
        val iconGalleryUrl = optionalRender(blockContent!!.galleryIconUrl)
        if (!TextUtils.isEmpty(iconGalleryUrl))
            ImageLoader.load(iconGalleryUrl, viewHolder.mGalleryIcon)

        val iconCameraUrl = optionalRender(blockContent!!.cameraIconUrl)
        if (!TextUtils.isEmpty(iconCameraUrl))
            ImageLoader.load(iconCameraUrl, viewHolder.mCameraIcon)

        // Resolves the theme's borderless ripple attribute and uses its resource id as the
        // background of both picker tiles.
        val outValue = TypedValue()
        viewHolder.blockView.context.theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true)
        viewHolder.rlGallery.setBackgroundResource(outValue.resourceId)
        viewHolder.rlCamera.setBackgroundResource(outValue.resourceId)

        // On devices with no camera the camera option is hidden, and the tap handler below is never
        // set.
        if (Camera.getNumberOfCameras() > 0) {
            viewHolder.rlCamera.visibility = View.VISIBLE
            // When the camera view is tapped, camera permission is requested, then a
            // photo is taken. Any failure, including a fragment that is not a BlocksNavFragment,
            // is only logged.
            viewHolder.rlCamera.setOnClickListener {
                try {
                    val fragment = FragmentManager.findFragment<Fragment>(viewHolder.itemView) as BlocksNavFragment
                    fragment.requestCameraPermission {
                        // Once the permission is granted, take a photo and show it as preview
                        (FragmentManager.findFragment<Fragment>(viewHolder.itemView) as BlocksNavFragment).requestMediaFromCamera { uri ->
                            mediaUri = uri
                            // A null uri, for example a cancelled capture, leaves the current view
                            // untouched.
                            uri?.let { showPreviewImage(it) }
                        }
                    }
                } catch (ex: Exception) {
                    Logger.logError(ex)
                }
            }
        } else {
            viewHolder.rlCamera.visibility = View.GONE
        }

        viewHolder.rlGallery.setOnClickListener { requestMediaFromGallery() }
    }

    // The content resolver's type decides the path: a null type becomes empty, and anything that
    // is neither image nor video is ignored. A failed fragment lookup or cast is only logged.
    internal fun requestMediaFromGallery() {
        try {
            val fragment = FragmentManager.findFragment<Fragment>(viewHolder.itemView) as BlocksNavFragment
            fragment.requestMediaFromGallery { uri ->
                mediaUri = uri

                if (uri != null) {
                    val mimeType = MainApplication.getInstance().contentResolver.getType(uri).orEmpty()

                    when {
                        mimeType.startsWith("image/") -> showPreviewImage(uri)

                        mimeType.startsWith("video/") -> showPreviewVideo(uri)
                    }
                }
            }
        } catch (ex: Exception) {
            Logger.logError(ex)
        }
    }

    // Called both from setupBlockView and from placePreviewImage. In the second case url is
    // usually the picked media's uri, so the loader also loads the original picture into the same
    // view. Removing resets every piece of shared state and shows the picker again.
    private fun setImagePreviewMode() {
        viewHolder.mPickerLayout.visibility = View.GONE
        viewHolder.mPreviewLayout.visibility = View.VISIBLE

        url?.let {
            val imageUrl = optionalRender(it)
            if (!TextUtils.isEmpty(imageUrl)) {
                ImageLoader.load(imageUrl, viewHolder.mImage)
            }

        }

        // The photo-specific label is used when set, otherwise the general remove label.
        viewHolder.mRemoveBtn.text = optionalRender(getRemoveImageLabel(blockContent!!))
        viewHolder.mRemoveBtn.setOnClickListener {
            clearPreviewStatus()
            setPickerMode()
        }
    }

    // Unlike the image mode it loads nothing itself; the player view was already given its
    // controller, and removal also releases that player.
    private fun setVideoPreviewMode() {
        viewHolder.mPickerLayout.visibility = View.GONE
        viewHolder.mPreviewLayout.visibility = View.VISIBLE

        viewHolder.mRemoveBtn.text = optionalRender(getRemoveVideoLabel(blockContent!!))
        viewHolder.mRemoveBtn.setOnClickListener {
            releaseExoVideoPlayer()
            clearPreviewStatus()
            setPickerMode()
        }
    }

    // After this, inputValue returns an empty map, because isVideoPost is false and the image has
    // no drawable or tag.
    private fun clearPreviewStatus() {
        viewHolder.mImage.setImageDrawable(null)
        blockContent!!.url = null
        mediaUri = null
        viewHolder.isVideoPost = false
        viewHolder.videoThumbnail = null
        viewHolder.imageUri = null
        viewHolder.videoUri = null
    }

    // The thumbnail is loaded on the calling thread and only the compressed save runs on IO. On
    // failure the error is logged and mediaUri is cleared, so url falls back to the content url.
    internal fun showPreviewImage(imageUri: Uri) {
        val bitmap = DrawableBitmaps.loadThumbnail(MainApplication.getInstance().contentResolver, imageUri, true)
        val handler = CoroutineExceptionHandler { _, throwable ->
            Logger.logError(throwable)
            mediaUri = null
        }
        MainScope().launch(handler) {
            val compressedImagePath = withContext(Dispatchers.IO) {
                DrawableBitmaps.saveCompressedImage(bitmap, imageUri)
            }
            placePreviewImage(compressedImagePath)
        }
    }

    // A null or undecodable path gives a null bitmap. The tag keeps the compressed file path that
    // getImageInput reports, and imageUri keeps the source uri for the bundle.
    internal fun placePreviewImage(compressedImagePath: String?) {
        val bitmap = BitmapFactory.decodeFile(compressedImagePath)
        setImagePreviewMode()
        viewHolder.mImage.setImageBitmap(bitmap)
        viewHolder.mImage.tag = compressedImagePath
        viewHolder.imageUri = mediaUri
    }

    // The limit is compared in milliseconds: a videoMaxLength of 30 gives 30000 ms, while the
    // toast shows the value in seconds.
    private fun showPreviewVideo(videoUri: Uri) {
        when {
            VideoFiles.exceedsLength(videoUri, videoMaxLengthInMillis) ->
                Toast.makeText(MainApplication.getInstance(), "Video cannot last more than ${blockContent!!.videoMaxLength} sec", Toast.LENGTH_SHORT).show()

            else -> {
                // The dialog opens before compression starts and closes either after the video is
                // placed or in the failure handler.
                showCompressingVideoDialog()
                val handler = CoroutineExceptionHandler { _, throwable ->
                    Logger.logError(throwable)
                    dismissCompressingVideoDialog()
                }
                MainScope().launch(handler) {
                    val compressedRealResolutionFullVideoPath = withContext(Dispatchers.IO) {
                        prepareVideo(videoUri)
                    }
                    placePreviewVideo(compressedRealResolutionFullVideoPath)
                    dismissCompressingVideoDialog()
                }
            }
        }
    }

    // Runs on the IO dispatcher. It stores the thumbnail on the view holder as a side effect and
    // returns the compressed file's path.
    internal fun prepareVideo(videoUri: Uri): String {
        viewHolder.videoThumbnail = VideoFiles.getThumbnail(videoUri)
        return VideoFiles.getCompressedPath(videoUri)
    }

    // Also used by restoreFromBundle with a saved path. videoUri stores the compressed path that
    // getVideoInput reports, and the preview layout is switched in only after the controller is
    // attached.
    internal fun placePreviewVideo(videoUrl: String?) {
        viewHolder.isVideoPost = true
        viewHolder.videoUri = Uri.parse(videoUrl)
        controller?.player?.release()
        controller = VideoController(viewHolder.playerView.context).apply {
            // videoUrl must be non-null here; a null path throws; playMovie starts playing.
            playMovie(videoUrl!!)
        }

        viewHolder.playerView.setController(controller)
        setVideoPreviewMode()
    }

    private fun releaseExoVideoPlayer() {
        controller?.player?.release()
    }

    private fun showCompressingVideoDialog() {
        // Walks the context chain, from the item view's context through each ContextWrapper's base
        // context, until it reaches a PrireRoActivity. If none is found, no dialog is shown and
        // the field keeps its old value.
        generateSequence(viewHolder.itemView.context) { (it as? ContextWrapper)?.baseContext }.filterIsInstance<PrireRoActivity>().firstOrNull()?.let {
            compressingVideoDialog = CompressingVideoDialog.newInstance()?.apply {
                show(it.supportFragmentManager, "FeedCompressVideoDialog")
            }
        }
    }

    // Does nothing when no dialog was created.
    internal fun dismissCompressingVideoDialog() {
        compressingVideoDialog?.dismiss()
    }

    // Converts the configured seconds to milliseconds, e.g. 60 becomes 60000.
    private val videoMaxLengthInMillis
        get() = blockContent!!.videoMaxLength.toLong() * 1000

    fun getRemoveImageLabel(attachmentContent: AttachmentContent): String {
        return if (attachmentContent.removePhotoLabel.isEmpty()) attachmentContent.removeLabel else attachmentContent.removePhotoLabel
    }

    // The video-specific label is used when set, otherwise the general remove label.
    fun getRemoveVideoLabel(attachmentContent: AttachmentContent): String {
        return if (attachmentContent.removeVideoLabel.isEmpty()) attachmentContent.removeLabel else attachmentContent.removeVideoLabel
    }

    // The label color is rendered with the block's render values before it is parsed. Gravity
    // "center" and "right" map to horizontal gravities, and any other text means left. The
    // button's layout params must be LinearLayout params, or the cast throws.
    override fun themeBlockView(): AttachmentBlockCreator {
        val directives = blockDirectives

        if (directives.has(THEME_LABEL_COLOR)) {
            val color = directives.path(THEME_LABEL_COLOR)
            viewHolder.mRemoveBtn.setTextColor(
                ThemeHelper.getInstance().parseColor(
                    TemplateRenderer.render(color.asText(), renderValues)
                )
            )
        }

        if (directives.has(THEME_BUTTON_GRAVITY)) {
            val gravity = directives.path(THEME_BUTTON_GRAVITY).asText()
            val params = (viewHolder.mRemoveBtn.layoutParams as LinearLayout.LayoutParams).apply {
                this.gravity = when (gravity) {
                    "center" -> Gravity.CENTER_HORIZONTAL
                    "right" -> Gravity.RIGHT
                    else -> Gravity.LEFT
                }
            }

            viewHolder.mRemoveBtn.layoutParams = params
        }

        return this
    }

    // Resumes the current video when the block is shown; nothing happens without a controller.
    override fun onBlockVisible() {
        super.onBlockVisible()
        resumeVideoEventually()
    }

    private fun resumeVideoEventually() {
        controller?.player?.play()
    }

    // Pauses the current video when the block is hidden; nothing happens without a controller.
    override fun onBlockHidden() {
        super.onBlockHidden()
        pauseVideoEventually()
    }

    private fun pauseVideoEventually() {
        controller?.player?.pause()
    }

    // Besides the views, holds the attachment state that the creator writes and inputValue reads.
    // Every view must exist in the block layout, or the !! throws when the holder is built.
    class AttachmentViewHolder(blockView: ViewGroup) : BlockCreator.BlockViewHolder(blockView) {
        var imageUri: Uri? = null
        var videoUri: Uri? = null
        var videoThumbnail: Bitmap? = null
        var isVideoPost = false

        val mPickerLayout: RelativeLayout = blockView.findViewById(R.id.rlPicker)!!
        val mPreviewLayout: LinearLayout = blockView.findViewById(R.id.llPreview)!!
        val rlGallery = blockView.findViewById<RelativeLayout>(R.id.rlGallery)!!
        val rlCamera = blockView.findViewById<RelativeLayout>(R.id.rlCamera)!!
        val mGalleryIcon: AppImageView = blockView.findViewById(R.id.ivGallery)!!
        val mCameraIcon: AppImageView = blockView.findViewById(R.id.ivCamera)!!
        val mImage: AppImageView = blockView.findViewById(R.id.ivImage)!!
        val mRemoveBtn: Button = blockView.findViewById(R.id.btnRemove)!!
        val playerView: VideoPlayerView = blockView.findViewById(R.id.pvVideo)!!

        /**
         * isVideoPost alone picks the shape of the value; it is set by placePreviewVideo and
         * cleared on removal.
         */
        override val inputValue: Any
            get() = if (isVideoPost) getVideoInput() else getImageInput()

        override fun getBlockTitleId(): Int = 0

        /**
         * Without a thumbnail the input is an empty map, even when a video path exists.
         */
        private fun getVideoInput(): Any {
            videoThumbnail ?: return hashMapOf<String, Any>()

            val videoWidth: Int
            val videoHeight: Int

            videoThumbnail!!.let {
                videoWidth = it.width
                videoHeight = it.height
            }

            // Worked example: a 1920 by 1080 thumbnail gives a ratio of about 1.78, so the size is
            // 1200 wide by 675 high. A 1080 by 1920 thumbnail gives 675 wide by 1200 high, and a
            // square one gives 1200 by 1200.
            val aspectRatio = videoWidth.toDouble() / videoHeight

            // The longer side is 1200, the other one keeps the thumbnail's aspect ratio
            var imageWidth = 1200
            var imageHeight = 1200

            if (videoHeight > videoWidth) {
                imageWidth = (imageWidth * aspectRatio).toInt()
            } else {
                imageHeight = (imageHeight / aspectRatio).toInt()
            }

            // If the thumbnail cannot be compressed or encoded, its data is an empty string and
            // the rest of the value is still sent.
            val thumbnailImage = try {
                val stream = DrawableBitmaps.compressToStream(videoThumbnail!!)
                val byteArray = stream.toByteArray()

                DrawableBitmaps.encodeStream(ByteArrayInputStream(byteArray), "video_thumbnail.jpg")
            } catch (ex: Exception) {
                Logger.logError(ex)
                ""
            }

            // The nested thumbnail and the top-level video entry carry the same computed size
            // under the keys height and width.
            return hashMapOf<String, Any>(
                    "thumbnail" to hashMapOf(
                            "contentType" to "image/jpeg",
                            "data" to thumbnailImage,
                            "size" to hashMapOf(
                                    "height" to imageHeight,
                                    "width" to imageWidth
                            )
                    )
            ).apply {
                try {
                    put("data", videoUri.toString())
                    put("contentType", "video/mp4")
                    put("size", hashMapOf(
                            "height" to imageHeight,
                            "width" to imageWidth
                    ))
                } catch (ex: Exception) {
                    Logger.logError(ex)
                }
            }
        }

        /**
         * A value is reported only when the image view has both a drawable and a non-empty tag,
         * which placePreviewImage sets; otherwise the input is an empty map.
         */
        private fun getImageInput(): Any {
            if (mImage.drawable != null && mImage.tag != null) {
                return if (mImage.tag.toString().isNotEmpty()) {
                    // Not always the BitmapDrawable placePreviewImage set: the image loader's load of the same
                    // picked image can replace it, cross-fading.
                    val bitmap = DrawableBitmaps.fromDrawable(mImage.drawable)
                    generateImageInputParams(bitmap, mImage.tag.toString())
                } else {
                    return hashMapOf<String, Any>()
                }
            } else {
                return hashMapOf<String, Any>()
            }

        }

        /**
         * The size comes from the bitmap as it is passed in, not from the file at the saved path,
         * and uses the keys image_height and image_width, unlike the video input.
         */
        fun generateImageInputParams(bitmap: Bitmap, savedImagePath: String): HashMap<String, Any?> {
            return hashMapOf(
                    "contentType" to "image/jpeg",
                    "data" to savedImagePath,
                    "size" to hashMapOf(
                            "image_height" to bitmap.height,
                            "image_width" to bitmap.width
                    )
            )
        }
    }

    // Directive keys read from the block directives in themeBlockView.
    companion object {
        private const val THEME_BUTTON_GRAVITY = "button_gravity"
        private const val THEME_LABEL_COLOR = "color_label"
    }
}
