/*
 * Lists the activation pages. Once the view exists, it asks an ActivationPresenter subclass to
 * load the activation info, and that subclass's onActivationInfoLoaded callback fills in the
 * title, the description and one button per page.
 */
package com.prirero.android.activation.activationlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import app.ActivationPresenter
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.databinding.FragmentActivationListPageBinding

/** The brand's activation pages, one entry each; a tap opens that page as the landing page's button opens one. */
class ActivationListPageFragment : ActivationPageFragment() {
    private lateinit var binding: FragmentActivationListPageBinding
    private val presenter by lazy {
        object : ActivationPresenter(this@ActivationListPageFragment) {
            override fun onActivationInfoLoaded() = showPages(this)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentActivationListPageBinding.inflate(inflater, container, false)
        titleTextView = binding.titleTextView
        descriptionTextView = binding.descriptionTextView
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading waits for onViewCreated so that binding is set before the callback draws into
        // it.
        presenter.loadActivationInfo()
    }

    private fun showPages(presenter: ActivationPresenter) {
        displayTitleText(presenter.translate("activation.welcome_screen.welcome_title"))
        displayDescriptionText(presenter.translate("activation.welcome_screen.welcome_text"))
        // Cleared first so that a second load does not duplicate the buttons.
        binding.activationListButton.removeAllViews()
        ActivationPresenter.activationInfo.pages.forEachIndexed { position, page ->
            binding.activationListButton.addView(Button(requireContext()).apply {
                // A page without an activationListTitle shows its title.
                text = presenter.translate(page.activationListTitle ?: page.title)
                // Each button captures its own page type and its index in pages.
                setOnClickListener { presenter.showActivationPage(page.type, position) }
            })
        }
    }
}
