/*
 * Shows a QR code and an optional avatar from the scanner view model's state. After withViewModel,
 * each state collected while the view is started has its qrCode string encoded into a square
 * bitmap and its qrAvatarUrl loaded through ImageLoader. A null value leaves the current image as
 * it was. Encoding is deferred with post, so the root's measured size is read on a later pass
 * rather than inside collection. The binding lives from onViewCreated to onDestroyView.
 */
package com.prirero.android.modules.qrscanner

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.prirero.android.R
import com.prirero.android.databinding.FragmentScannerQrBinding
import util.ImageLoader
import o.Logger as ErrorLogger
import o.QrCodeEncoder
import o.ScannerViewModel
import o.ViewNameProvider

internal class ScannerQrFragment : Fragment(R.layout.fragment_scanner_qr), ViewNameProvider {
    private var viewModel: ScannerViewModel? = null
    private var _binding: FragmentScannerQrBinding? = null
    private val binding get() = _binding!!

    fun withViewModel(viewModel: ScannerViewModel) {
        this.viewModel = viewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _binding = FragmentScannerQrBinding.bind(view)

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Collection suspends while the view is below started and resumes afterwards.
            viewModel?.stateFlow?.collect {
                setQrImage(it.qrCode)
                setQrAvatar(it.qrAvatarUrl)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is dropped with the view; later listener callbacks read it nullably and
        // skip the update.
        _binding = null
    }

    private fun setQrImage(qrCode: String?) {
        qrCode ?: return

        val container = binding.qrContainer

        container.post {
            // If encoding throws WriterException, the error is logged and the previous image
            // stays.
            try {
                container.setImageBitmap(QrCodeEncoder.encode(qrCode, BarcodeFormat.QR_CODE, getQrImageSize()))
                container.setCornerRadius(50f)
            } catch (e: WriterException) {
                ErrorLogger.log(e, "Failed encoding QR")
            }
        }
    }

    private fun setQrAvatar(qrAvatarUrl: String?) {
        qrAvatarUrl ?: return

        // requireContext throws if the fragment is no longer attached when a state arrives.
        ImageLoader.load(qrAvatarUrl, requireContext(), callback = object : ImageLoader.Listener() {
            override fun onLoadingFailed(e: Exception?) {
                // A failed load hides the avatar entirely instead of leaving a stale image.
                _binding?.qrAvatar?.visibility = View.GONE
            }

            override fun onLoadingComplete(resource: Drawable?) {
                _binding?.qrAvatar?.apply {
                    visibility = View.VISIBLE
                    setImageDrawable(resource)
                    setBorderColor(Color.WHITE)
                    setBorderWidth(12f)
                    setOval(true)
                }
            }
        })
    }

    private fun getQrImageSize(): Int {
        val root = binding.root

        // Uses the shorter side: a 1080 by 1920 root gives 1080, so the code is 756 pixels.
        val squareWidth = if (root.measuredHeight > root.measuredWidth) root.measuredWidth else root.measuredHeight

        return (squareWidth * QR_SIZE_PERCENT).toInt()
    }

    companion object {
        /**
         * Fraction of the shorter root side taken by the QR bitmap.
         */
        private const val QR_SIZE_PERCENT: Float = 0.7f
    }

    override fun getViewName() = "scanner/qr"
}
