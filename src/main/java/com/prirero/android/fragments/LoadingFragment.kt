package com.prirero.android.fragments

import android.os.Bundle
import android.view.View
import com.prirero.android.R
import com.prirero.android.databinding.FragmentLoadingBinding
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.Themer
import com.prirero.android.models.navdoc.NavDoc

/**
 * Shows the loading view of a downloading nav doc: its title and a running progress bar, with a
 * cancel button that leaves the screen.
 */
class LoadingFragment : NavFrg<NavDoc>(R.layout.fragment_loading) {

    private var _binding: FragmentLoadingBinding? = null
    private val binding get() = _binding!!

    /**
     * The download size is not known up front, so the progress runs without an end.
     */
    fun isIndeterminate(): Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentLoadingBinding.bind(view)
        with(binding) {
            loadingTitle.text = title
            progressText.visibility = View.GONE
            definiteCircleBar.visibility = if (isIndeterminate()) View.GONE else View.VISIBLE
            loadingProgressBar.isIndeterminate = isIndeterminate()
            loadingProgressBar.visibility = View.VISIBLE
            cancelButton.text = trHelper.translate("general.cancel")
            cancelButton.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        }
        themeView()
    }

    override fun themeView() {
        val navTheme = navThemeDirectives
        Themer.applyView(binding.root, navTheme, ContrastModeColor.Background1)
        Themer.applyTextView("title", binding.loadingTitle, navTheme, ContrastModeColor.Background1)
        Themer.applyProgressBar("navigation_bar", binding.loadingProgressBar, navTheme)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
