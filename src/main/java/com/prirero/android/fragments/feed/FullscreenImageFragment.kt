/*
 * Shows a toolbar and an image view, loads the image named in the arguments into it, and goes back
 * through the navigation controller when the toolbar's back button is tapped.
 */
package com.prirero.android.fragments.feed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.prirero.android.databinding.FragmentImageFullscreenBinding
import util.ImageLoader

/** A feed image shown full screen (to_fragment_fullscreen_image); the toolbar's back button closes it. */
class FullscreenImageFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentImageFullscreenBinding.inflate(inflater, container, false)
        binding.toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
        // findNavController needs this fragment to sit inside a navigation host; otherwise it
        // throws.
        binding.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
        // The url or path stored by fullscreenArgs; without that argument the loader gets null.
        ImageLoader.loadImage(requireArguments().getString(ARG_IMAGE), binding.imagePreview)
        return binding.root
    }

    companion object {
        /**
         * Private, so fullscreenArgs is the only way to build arguments with this key.
         */
        private const val ARG_IMAGE = "FullscreenImageFragment#IMAGE"

        /** Arguments for the image at [image] (its url or path). */
        @JvmStatic
        fun fullscreenArgs(image: String): Bundle = bundleOf(ARG_IMAGE to image)
    }
}
