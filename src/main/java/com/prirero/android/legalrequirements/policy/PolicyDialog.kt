/*
 * Shows one legal document in a dialog that is the passive view of PolicyPresenterImpl.
 * onCreateView wires the WebView, the toolbar's close button and a share item. onViewCreated then
 * builds the presenter from the arguments and reports the view as created. From then on the
 * presenter drives the screen through the PolicyView calls: it loads a url, loads html under a
 * base url or opens a Custom Tab, toggles the PDF share item, sets the title or shows an offline
 * alert.
 */
package com.prirero.android.legalrequirements.policy

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AlertDialog
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import com.prirero.android.databinding.PolicyDialogBinding
import com.vattenfall.prirero.R
import java.io.File

/**
 * Full-screen dialog showing one legal document (arguments: title_policy_arg, text_policy_arg,
 * url_policy_arg); the presenter decides whether it loads live, from the cache or in Custom Tabs.
 */
class PolicyDialog : DialogFragment(), PolicyContract.PolicyView {

    private var binding: PolicyDialogBinding? = null

    /**
     * The share item and the WebView's link callback both read this field, so neither may fire
     * before onViewCreated sets it.
     */
    lateinit var presenter: PolicyContract.PolicyPresenter

    private var shareItem: MenuItem? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        PolicyDialogOnCreateDialogClosure(requireContext(), android.R.style.Theme_Material_Light_NoActionBar)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = PolicyDialogBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.toolbar.setNavigationIcon(android.R.drawable.ic_menu_close_clear_cancel)
        binding.toolbar.setNavigationOnClickListener { dismiss() }
        // generateViewId gives the item an id that is unique in the process; the click handler
        // returns true after the presenter runs, which marks the click as handled.
        shareItem = binding.toolbar.menu.add(0, View.generateViewId(), 0, R.string.policy_share)
            .setIcon(android.R.drawable.ic_menu_share)
            .setOnMenuItemClickListener { presenter.shareMenuItemClicked().run { true } }
            .apply { setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS) }
        binding.webview.webViewClient = object : WebViewClient() {
            // The presenter decides for each link: true stops the WebView from loading it, and
            // false lets it load in place.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
                presenter.onOverrideUrlLoading(request.url.toString())
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = PolicyPresenterImpl(this, arguments)
        presenter.policyViewCreated()
    }

    override fun onDestroyView() {
        binding = null
        shareItem = null
        super.onDestroyView()
    }

    override fun loadUrl(baseUrl: String) {
        binding?.webview?.loadUrl(baseUrl)
    }

    override fun loadUrlWithData(baseUrl: String, data: String) {
        // The html is shown as if it were served from baseUrl, so its relative links resolve
        // against that url; the history url is null.
        binding?.webview?.loadDataWithBaseURL(baseUrl, data, "text/html", "UTF-8", null)
    }

    override fun loadUrlInCustomTabs(url: String) {
        CustomTabsIntent.Builder().build().launchUrl(requireContext(), Uri.parse(url))
    }

    override fun hidePdfSharingIcon() {
        shareItem?.isVisible = false
    }

    override fun showPdfSharingIcon() {
        shareItem?.isVisible = true
    }

    override fun sharePdfFile(pdfFile: File) {
        // The file must lie in a path that the provider under FILE_PROVIDER_AUTHORITY exposes, or
        // getUriForFile throws IllegalArgumentException.
        val uri = FileProvider.getUriForFile(requireContext(), FILE_PROVIDER_AUTHORITY, pdfFile)
        // The read-permission flag lets the chosen app open the content uri.
        val intent = Intent(Intent.ACTION_SEND)
            .setType("application/pdf")
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(Intent.createChooser(intent, null))
    }

    override fun showPreviousWebPageIfPossible(): Boolean {
        // Returns false when the view is gone or the page has no history, which leaves the back
        // handling to the caller.
        val webView = binding?.webview ?: return false
        if (!webView.canGoBack()) return false
        webView.goBack()
        return true
    }

    override fun showToolbarTitle(title: String) {
        binding?.toolbar?.title = title
    }

    override fun showOfflineAlertDialog(title: String, message: String, buttonLabel: String) {
        AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(buttonLabel) { _, _ -> dismiss() }
            .show()
    }

    companion object {
        // The authority ShareHelper shares cached files under.
        const val FILE_PROVIDER_AUTHORITY = "com.example.app.fileprovider"
    }
}
