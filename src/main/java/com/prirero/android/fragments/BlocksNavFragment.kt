/*
 * Hosts a blocks nav doc. onCreateView creates the BlocksFragmentView and starts loading, and each
 * list the source loader emits replaces the blocks and lays them out again. Blocks ask for camera
 * permission, a camera photo or a gallery pick through the public request methods. These store one
 * pending callback and hand the result back through the activity-result launchers. Registered
 * block creators stop listening for changes when the view is destroyed.
 */
package com.prirero.android.fragments

import android.Manifest
import android.content.ContentValues
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.ui.views.BlocksFragmentView
import com.vattenfall.prirero.R
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * Shows the blocks of a blocks nav doc in a BlocksFragmentView and hands camera and gallery
 * results to the blocks that ask for them.
 */
class BlocksNavFragment : NavFragment<NavDoc, BlocksFragmentView>() {

    @JvmField
    val blockCreators: MutableList<BlockCreator<*, *, *>> = ArrayList()

    internal var blocks: List<BlockInfo<*, *>> = emptyList()

    private var permissionCallback: (() -> Unit)? = null
    private var mediaCallback: ((Uri?) -> Unit)? = null
    private var cameraUri: Uri? = null

    /**
     * The launchers are registered as property initializers, at construction, because registering
     * after the fragment is created is not allowed.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        val callback = permissionCallback
        // The callback is cleared before it runs, so a denied request drops it and a later result
        // cannot call it again.
        permissionCallback = null
        if (granted) callback?.invoke()
    }

    private val cameraLauncher = registerForActivityResult(ActivityResultContracts.TakePicture()) { taken ->
        deliverMedia(if (taken) cameraUri else null)
    }

    private val galleryLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        deliverMedia(uri)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflateFragmentView(inflater, container, R.layout.fragment_blocks_nav) as ViewGroup
        navView = BlocksFragmentView(this, navDoc, view)
        loadBlocks()
        return navView.contentView
    }

    override fun onReloadTriggered() {
        loadBlocks()
    }

    private fun loadBlocks() {
        val loader = navDoc.sourceLoader ?: return
        // Cancelling the previous job means only the latest load writes blocks; for example, a
        // reload during a slow first load discards the first.
        sourceLoaderJob?.cancel()
        sourceLoaderJob = viewLifecycleOwner.lifecycleScope.launch {
            loader.load<List<BlockInfo<*, *>>>()
                .catch(BlocksNavFragmentOnCreateViewClosure1x1(this@BlocksNavFragment))
                .collect {
                    blocks = it
                    showBlocks()
                }
        }
    }

    private fun showBlocks() {
        navView.blockInfos = blocks
        navView.layoutBlocks()
    }

    fun requestCameraPermission(onGranted: () -> Unit) {
        permissionCallback = onGranted
        permissionLauncher.launch(Manifest.permission.CAMERA)
    }

    /**
     * Takes a photo into a new media store entry; the callback gets its uri, or null when no photo
     * was taken.
     */
    fun requestMediaFromCamera(callback: (Uri?) -> Unit) {
        mediaCallback = callback
        val values = ContentValues()
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        // When the insert gives a null uri, the request ends at once with null and the camera is
        // never opened.
        val uri = requireContext().contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        cameraUri = uri
        if (uri == null) {
            deliverMedia(null)
            return
        }
        cameraLauncher.launch(uri)
    }

    fun requestMediaFromGallery(callback: (Uri?) -> Unit) {
        mediaCallback = callback
        galleryLauncher.launch("*/*")
    }

    /**
     * The pending callback and camera uri are cleared before the callback runs. Each request thus
     * gets one result, and a new request started from inside the callback is not wiped.
     */
    private fun deliverMedia(uri: Uri?) {
        val callback = mediaCallback
        mediaCallback = null
        cameraUri = null
        callback?.invoke(uri)
    }

    override fun onDestroyView() {
        // Creators are unregistered before the list is cleared and before super, while the view is
        // still in place.
        for (creator in blockCreators) {
            creator.unregisterFromChanges()
        }
        blockCreators.clear()
        super.onDestroyView()
    }
}
