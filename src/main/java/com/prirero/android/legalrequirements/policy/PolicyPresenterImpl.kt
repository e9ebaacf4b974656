/*
 * Drives the legal-policy screen from a bundle's title, optional inline HTML and base URL. Online,
 * pages load from the network and PDF links open in custom tabs; offline, the inline HTML or
 * cached HTML for the system language is shown, or an alert when nothing is cached.
 * policyViewCreated must run before sharing, because it selects the cached PDF link that
 * shareCachedPdfFile reads.
 */
package com.prirero.android.legalrequirements.policy

import android.os.Bundle
import android.os.Environment
import com.prirero.android.legalrequirements.CachedLegalDocumentsStoreManager
import com.prirero.android.legalrequirements.data.CachedLegalDocumentData
import com.prirero.android.legalrequirements.data.CachedLegalPdfLink
import java.io.File
import java.util.Locale
import app.MainApplication
import o.NetworkWatcher as ConnectivityChecker
import common.LocaleProvider
import o.ServiceLocator
import o.Localizer

class PolicyPresenterImpl(val view: PolicyContract.PolicyView,
                          bundleArgs: Bundle?,
                          private val cachedStoreManager: CachedLegalDocumentsStoreManager = ServiceLocator.cachedLegalDocumentsStoreManager,
) : PolicyContract.PolicyPresenter {

    companion object {

        const val TEXT_POLICY_ARG = "text_policy_arg"
        const val BASE_URL_POLICY_ARG = "url_policy_arg"
        const val TITLE_POLICY_ARG = "title_policy_arg"

        const val PDF_FILE_EXT = ".pdf"

        const val ALERT_DIALOG_MESSAGE_I18N_KEY = "general.legal_document_load_error.body"
        const val ALERT_DIALOG_TITLE_I18N_KEY = "general.legal_document_load_error.title"
        const val ALERT_DIALOG_OK_I18N_KEY = "general.ok"

    }

    /**
     * A getter, so connectivity is rechecked on every access rather than fixed at construction.
     */
    private val isDeviceOffline: Boolean get() = !ConnectivityChecker.isOnline()

    private var title: String = ""

    private var text: String = ""

    private var baseUrl: String = ""

    private var cachedLegalPdfLink: CachedLegalPdfLink? = null

    /**
     * A null bundle leaves all three fields empty; a missing key also yields an empty string.
     */
    init {
        bundleArgs?.apply {
            title = getString(TITLE_POLICY_ARG, "")
            text = getString(TEXT_POLICY_ARG, "")
            baseUrl = getString(BASE_URL_POLICY_ARG, "")
        }
    }

    override fun policyViewCreated() {
        loadBaseUrl()
        view.showToolbarTitle(title)
        hideOrShowPdfSharingMenuItem()
    }

    fun loadBaseUrl() {
        // Offline, caller-supplied text takes priority over the cache; online, the URL is always
        // loaded and the text is ignored.
        if (isDeviceOffline) {
            if (text.isEmpty()) {
                openCachedLegalDocument(baseUrl)
            } else {
                view.loadUrlWithData(baseUrl, text)
            }
        } else {
            view.loadUrl(baseUrl)
        }
    }

    fun hideOrShowPdfSharingMenuItem() {
        // Selects the cached PDF for the system language first, so the icon reflects the current
        // selection and sharing uses the same link.
        with(cachedStoreManager.getPdfLinks(brandingName)) {
            initCachedLegalPdfEventually(this)

            if (cachedLegalPdfLink != null) {
                view.showPdfSharingIcon()
            } else {
                view.hidePdfSharingIcon()
            }
        }
    }

    fun initCachedLegalPdfEventually(cachedLegalPdfArray: Array<CachedLegalPdfLink>) =
        cachedLegalPdfArray.run {
            val selectedLanguage = systemDefaultLanguage
            // Replaces any earlier choice with the first exact match or null; for example, links
            // for de and en with system language en select the en link.
            cachedLegalPdfLink = firstOrNull { it.language == selectedLanguage }
        }

    val brandingName: String
        get() = MainApplication.getInstance().getBrandName()

    /**
     * Returns true when the URL is handled here: offline, every URL is served from the cache, and
     * online a URL ending in .pdf opens in custom tabs; other URLs return false.
     */
    override fun onOverrideUrlLoading(url: String) =
        when {
            isDeviceOffline -> openCachedLegalDocument(url).run { true }

            url.endsWith(PDF_FILE_EXT) -> view.loadUrlInCustomTabs(url).run { true }

            else -> false
        }

    fun openCachedLegalDocument(baseUrl: String?) {
        with(cachedStoreManager) {
            // The !! throws if the URL is null; the second component of the result holds the
            // cached translations.
            with(getHtmlDocument(baseUrl!!)) {
                val cachedLegalDocuments = this.component2()

                // This check must stay, because the language-picking method calls first() and
                // throws on an empty list.
                if (cachedLegalDocuments.isNotEmpty()) {
                    val htmlContent = getHtmlContentDependingFromDeviceLanguage(systemDefaultLanguage, cachedLegalDocuments)
                    view.loadUrlWithData(baseUrl, htmlContent)

                } else {
                    with(Localizer) {
                        view.showOfflineAlertDialog(
                            translate(ALERT_DIALOG_TITLE_I18N_KEY),
                            translate(ALERT_DIALOG_MESSAGE_I18N_KEY),
                            translate(ALERT_DIALOG_OK_I18N_KEY),
                        )
                    }
                }
            }
        }
    }

    // Falls back to the US English translation when none matches the selected language.
    fun getHtmlContentDependingFromDeviceLanguage(selectedLanguage: String,
                                                  cachedLegalDocumentDataList: List<CachedLegalDocumentData>) =
        cachedLegalDocumentDataList.run {
            // Uses the first cached translation when neither the selected language nor English is
            // cached.
            filter { it.language == selectedLanguage }.ifEmpty { filter { it.language == Locale.US.language } }
                .ifEmpty { this }.first().htmlContent
        }

    override fun shareMenuItemClicked() {
        shareCachedPdfFile()
    }

    fun shareCachedPdfFile() {
        // Does nothing when no PDF link was selected or its generated file is not in cacheDir.
        cachedLegalPdfLink?.let {
            val fileName = ServiceLocator.legalRequirementsManager.generatePdfName(it)

            with(File(cacheDir, fileName)) {
                if (exists()) {
                    view.sharePdfFile(this)
                }
            }
        }
    }

    val cacheDir: File
        get() = MainApplication.getInstance().run {
            // Uses the external cache when storage is mounted, where the !! throws if
            // externalCacheDir is null, otherwise the internal cache.
            if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                applicationContext.externalCacheDir!!
            } else {
                applicationContext.cacheDir
            }
        }

    val systemDefaultLanguage: String get() = LocaleProvider.systemLanguage()

}
