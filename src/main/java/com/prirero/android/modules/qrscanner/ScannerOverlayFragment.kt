/*
 * Draws the scanning overlay: a translated progress label, a loading group and four border strips
 * around the camera frame. A view model must be handed in through withViewModel before the view
 * starts, or nothing is observed. While the view is started, each state from its stateFlow toggles
 * the loading group by the scanning flag and recolours all four borders, animated by a delayed
 * transition on the camera frame. The binding and view model are both dropped in onDestroy.
 */
package com.prirero.android.modules.qrscanner

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.prirero.android.R
import com.prirero.android.databinding.FragmentScannerAnimationBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import o.ScannerViewModel
import o.Localizer
import android.transition.TransitionManager as TransitionHelper
import o.ViewNameProvider

internal class ScannerOverlayFragment : Fragment(R.layout.fragment_scanner_animation), ViewNameProvider {
    private var viewModel: ScannerViewModel? = null
    private var _binding: FragmentScannerAnimationBinding? = null
    /**
     * Throws while _binding is null, that is, before onViewCreated or after onDestroy.
     */
    private val binding get() = _binding!!

    fun withViewModel(viewModel: ScannerViewModel) {
        this.viewModel = viewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _binding = FragmentScannerAnimationBinding.bind(view)

        binding.scanningLabel.text = Localizer.translate("scanner_nav.progress")

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // With no view model set, the safe calls skip collection and the overlay keeps its
            // initial look.
            viewModel?.stateFlow?.onEach {
                // Called before the changes below so the visibility and colour updates animate
                // inside the camera frame.
                TransitionHelper.beginDelayedTransition(binding.cameraSurfaceFrame)

                binding.loadingGroup.isVisible = it.scanning

                showBorderColor(it.borderColor)
            }?.launchIn(this)
        }
    }

    private fun showBorderColor(color: BorderColor) {
        listOf(
            binding.bottomQrBorder,
            binding.leftQrBorder,
            binding.rightQrBorder,
            binding.topQrBorder,
        ).forEach { border ->
            val colorString = when (color) {
                BorderColor.Red -> "#FF3B30"
                BorderColor.Green -> "#34C759"
                // The eight-digit form carries alpha, and a zero alpha leaves the border
                // transparent while keeping its size in the layout.
                BorderColor.None -> "#00000000"
            }
            border.setBackgroundColor(Color.parseColor(colorString))
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        _binding = null
        viewModel = null
    }

    /**
     * Name reported through ViewNameProvider for this screen.
     */
    override fun getViewName() = "scanner/overlay"
}
