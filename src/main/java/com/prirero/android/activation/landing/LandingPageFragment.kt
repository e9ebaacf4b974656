/*
 * Wires the landing page's views to its presenter. The button, the three footers, the
 * universal-app label and the scan icon each forward their clicks to a presenter method, and the
 * presenter answers through the setters and show/hide methods here. The presenter starts only in
 * onViewCreated, after every binding field is set. A footer action opens either a Custom Tab on
 * the footer's url or a mail draft with its address, subject and body.
 */
package com.prirero.android.activation.landing

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.browser.customtabs.CustomTabsIntent
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.DefaultAndroidInfoProviderOsVersionClosure2
import app.FooterContract
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.attributions.OpenSourceDialog
import com.prirero.android.databinding.FragmentLandingPageBinding
import com.prirero.android.models.ActivationInfo
import com.vattenfall.prirero.R

/**
 * The first page after the splash, on its presenter ([DefaultAndroidInfoProviderOsVersionClosure2]): the brand's
 * welcome texts, the button to its only page or its list of pages, the footers, the open-source and universal-app
 * labels and the scan icon.
 */
class LandingPageFragment : ActivationPageFragment(), FooterContract.View {
    private lateinit var binding: FragmentLandingPageBinding
    /**
     * Built lazily. Its first use is start in onViewCreated, because the click lambdas read it
     * only when clicked.
     */
    private val presenter by lazy { DefaultAndroidInfoProviderOsVersionClosure2(this) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentLandingPageBinding.inflate(inflater, container, false)
        titleTextView = binding.titleTextView
        descriptionTextView = binding.descriptionTextView
        button = binding.button
        progressBar = binding.progressBar
        binding.button.setOnClickListener { presenter.onButtonClicked() }
        binding.leftFooter.setOnClickListener { presenter.onLeftFooterClicked() }
        binding.rightFooter.setOnClickListener { presenter.onRightFooterClicked() }
        // The center footer is the open-source libraries label.
        binding.centerFooter.setOnClickListener { presenter.onFossLibraryClicked() }
        binding.universalDescriptionTextView.setOnClickListener { presenter.onUniversalAppClicked() }
        binding.scanIconImage.setOnClickListener { presenter.onScanClicked() }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // start runs after onCreateView has filled binding, so the presenter's callbacks can reach
        // every view.
        presenter.start()
    }

    override fun setLeftFooterLabel(footerText: String) {
        binding.leftFooter.text = footerText
    }

    override fun setCenterFooterLabel(footerText: String) {
        binding.centerFooter.text = footerText
    }

    override fun setRightFooterLabel(footerText: String) {
        binding.rightFooter.text = footerText
    }

    override fun hideScanIcon() {
        binding.scanIconImage.visibility = View.GONE
    }

    override fun showScanIcon() {
        binding.scanIconImage.visibility = View.VISIBLE
    }

    override fun setUniversalAppLabel(label: String) {
        binding.universalDescriptionTextView.text = label
    }

    override fun showUniversalAppLabel() {
        binding.universalDescriptionTextView.visibility = View.VISIBLE
    }

    override fun hideUniversalAppLabel() {
        binding.universalDescriptionTextView.visibility = View.GONE
    }

    override fun hideFossLibraryLabel() {
        // Hiding the open-source label hides the center footer, because that footer is the label.
        binding.centerFooter.visibility = View.GONE
    }

    override fun showFossLibraryLabel() {
        binding.centerFooter.visibility = View.VISIBLE
    }

    override fun createCustomTabsIntent(footerData: ActivationInfo.Footer) {
        // Opens the footer's url in a Custom Tab with default settings, started from the
        // fragment's context.
        CustomTabsIntent.Builder().build().launchUrl(requireContext(), Uri.parse(footerData.url))
    }

    override fun createMailIntent(footerData: ActivationInfo.Footer) {
        // ACTION_SENDTO with a mailto: URI is answered only by mail apps. The footer's subject and
        // body prefill the draft.
        startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + footerData.email))
            .putExtra(Intent.EXTRA_SUBJECT, footerData.subject)
            .putExtra(Intent.EXTRA_TEXT, footerData.body))
    }

    /**
     * Only one of the default and universal images is visible at a time: each of these two methods
     * shows one and hides the other.
     */
    override fun showDefaultAppImage() {
        binding.defaultAppImage.visibility = View.VISIBLE
        binding.universalImage.visibility = View.GONE
    }

    override fun showUniversalAppImage() {
        binding.universalImage.visibility = View.VISIBLE
        binding.defaultAppImage.visibility = View.GONE
    }

    override fun showOpenSourceDialog() {
        OpenSourceDialog().show(childFragmentManager, "open_source_dialog")
    }

    /** The universal app's image on the button's (the theme's) colour. */
    override fun themeUniversalAppImageBackgroundColor() {
        (binding.button.background as? ColorDrawable)?.let { binding.universalImage.setBackgroundColor(it.color) }
    }

    companion object {
        /** The way to the landing page. */
        @JvmStatic
        fun newInstance(): NavDirections = ActionOnlyNavDirections(R.id.to_fragment_landing)
    }
}
