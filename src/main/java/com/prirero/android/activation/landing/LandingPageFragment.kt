package com.prirero.android.activation.landing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ActivationPresenter
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.databinding.FragmentLandingPageBinding
import o.Localizer

/**
 * The first page after the splash: loads the brand's activation info, then offers its pages (the first one on the
 * button, the others in the footer, and in a universal app the universal login); a public app activates its code right
 * away.
 */
class LandingPageFragment : ActivationPageFragment() {
    private lateinit var binding: FragmentLandingPageBinding
    private val presenter by lazy { LandingPagePresenter(this) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentLandingPageBinding.inflate(inflater, container, false)
        titleTextView = binding.titleTextView
        descriptionTextView = binding.descriptionTextView
        button = binding.button
        progressBar = binding.progressBar
        binding.button.setOnClickListener { if (isButtonEnabled) presenter.onButtonClicked() }
        binding.scanIconImage.setOnClickListener { showActivationWithScanFragment() }
        binding.universalDescriptionTextView.visibility = View.GONE
        hideButton()
        disableButton()
        showProgressBar()
        presenter.loadActivationInfo()
        return binding.root
    }

    /** A universal app offers its universal login page (a brand code) under the pages. */
    fun showUniversalAppLabel(label: String) {
        binding.universalDescriptionTextView.text = label
        binding.universalDescriptionTextView.visibility = View.VISIBLE
        binding.universalDescriptionTextView.setOnClickListener { showActivationUniversalLoginFragment() }
    }

    /** One footer entry per further page of the activation info. */
    fun showPageLinks(titles: List<String>) {
        binding.activationListFooter.removeAllViews()
        titles.forEachIndexed { index, title ->
            binding.activationListFooter.addView(TextView(requireContext()).apply {
                text = title
                setOnClickListener { presenter.openPage(index + 1) }
            })
        }
    }
}

class LandingPagePresenter(override val view: LandingPageFragment) : ActivationPresenter(view) {
    private var loaded = false

    override fun onActivationInfoLoaded() {
        if (hasPublicAppUrl()) {
            activateViaPublicApp()
            return
        }
        loaded = true
        view.hideProgressBar()
        view.displayTitleText(translate("activation.welcome_screen.welcome_title"))
        view.displayDescriptionText(translate("activation.welcome_screen.welcome_text"))
        view.displayButtonText(translate(activationInfo.pages.firstOrNull()?.title ?: "instantiation.continue_button_title"))
        view.showButton()
        view.enableButton()
        view.showPageLinks(activationInfo.pages.drop(1).map { translate(it.title ?: it.type) })
        if (activationInfo.universalAppMode) view.showUniversalAppLabel(translate("rebranding.rebranding_labels.rebrand_button"))
    }

    override fun onActivationInfoFailed() {
        view.hideProgressBar()
        view.showButton()
        view.enableButton()
        view.displayTitleText(Localizer.translate("activation.welcome_screen.welcome_fail_title"))
        view.displayDescriptionText(Localizer.translate("activation.welcome_screen.welcome_fail_text"))
        view.displayButtonText(Localizer.translate("activation.welcome_screen.welcome_fail_button"))
    }

    override fun onButtonClicked() {
        if (loaded) openPage(0) else loadActivationInfo()
    }

    fun openPage(position: Int) {
        showActivationPage(activationInfo.pages[position].type, position)
    }
}
