/*
 * Splits the legal-policy screen into view and presenter: the presenter receives view creation,
 * link navigation and share clicks, and responds by telling the view to load pages, set the title,
 * toggle or share a PDF, or show an offline alert.
 */
package com.prirero.android.legalrequirements.policy

import java.io.File

interface PolicyContract {

    interface PolicyView {

        fun loadUrl(baseUrl: String)

        fun loadUrlWithData(baseUrl: String, data: String)

        fun loadUrlInCustomTabs(url: String)

        fun hidePdfSharingIcon()

        fun showPdfSharingIcon()

        fun sharePdfFile(pdfFile: File)

        fun showPreviousWebPageIfPossible(): Boolean

        fun showToolbarTitle(title: String)

        fun showOfflineAlertDialog(title: String, message: String, buttonLabel: String)

    }

    interface PolicyPresenter {

        fun policyViewCreated()

        fun onOverrideUrlLoading(url: String): Boolean

        fun shareMenuItemClicked()

    }
}
