/*
 * Acts as the passive view of an open-source presenter: the presenter decides what to show and
 * calls the display, hide and dismiss methods, which toggle the list and the WebView. The binding
 * exists from onCreateView to onDestroyView, and each view method reads it as nullable, so calls
 * arriving after teardown do nothing. The presenter is created in onCreateView and only started in
 * onViewCreated, once the views exist.
 */
package com.prirero.android.attributions

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.prirero.android.attributions.adapter.OpenSourceRecyclerAdapter
import com.prirero.android.attributions.data.Component
import com.prirero.android.attributions.data.ComponentLicense
import com.prirero.android.databinding.OpenSourceDialogBinding

/**
 * Full-screen list of the open-source components the app ships (assets/licenses.json); a tap shows
 * the component's licence, copyright and notice texts, and back returns to the list.
 */
class OpenSourceDialog : DialogFragment(), OpenSourceContract.OpenSourceView,
    OpenSourceRecyclerAdapter.OpenSourceAdapterListener {

    private var binding: OpenSourceDialogBinding? = null

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: OpenSourceContract.OpenSourcePresenter

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        OpenSourceDialogOnCreateDialogClosure(this, requireActivity(), android.R.style.Theme_Material_Light_NoActionBar)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = OpenSourceDialogBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.policiesList.layoutManager = LinearLayoutManager(requireContext())
        binding.toolbar.setNavigationIcon(android.R.drawable.ic_menu_close_clear_cancel)
        // The listener reads presenter only on a tap, by which time the next line has set it.
        binding.toolbar.setNavigationOnClickListener { presenter.closeButtonClicked() }
        // A new presenter is made each time the view is created.
        presenter = OpenSourcePresenterImpl(requireContext(), this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.viewReady()
    }

    override fun onDestroyView() {
        // Cleared so the fragment holds no views once they are destroyed; later presenter calls
        // become no-ops.
        binding = null
        super.onDestroyView()
    }

    override fun onClick(item: Component, position: Int) {
        presenter.fossItemClicked(item)
    }

    override fun displayToolbarTitle(title: String) {
        binding?.toolbar?.title = title
    }

    override fun displayFossList() {
        binding?.policiesList?.visibility = View.VISIBLE
    }

    override fun displayFossDetail(htmlContent: String) {
        binding?.policyWebView?.apply {
            // No base URL and no history URL are given.
            loadDataWithBaseURL(null, htmlContent, "text/html", "UTF-8", null)
            visibility = View.VISIBLE
        }
    }

    override fun dismissView() {
        dismiss()
    }

    override fun hideFossList() {
        binding?.policiesList?.visibility = View.GONE
    }

    override fun hideFossDetail() {
        binding?.policyWebView?.visibility = View.GONE
    }

    // Called from the presenter's loading coroutine, which may finish off the main thread.
    override fun initAdapter(componentLicenses: List<ComponentLicense>) {
        // With the fragment detached, activity is null and the adapter is never set.
        activity?.runOnUiThread {
            // binding is read when the posted block runs, so a view destroyed in between is
            // skipped.
            binding?.policiesList?.adapter = OpenSourceRecyclerAdapter(componentLicenses, this)
        }
    }
}
