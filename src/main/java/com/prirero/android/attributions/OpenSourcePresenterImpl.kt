package com.prirero.android.attributions

import android.content.Context
import android.content.res.Resources
import com.prirero.android.attributions.data.BlackDuckLicenses
import com.prirero.android.attributions.data.Component
import com.prirero.android.utils.ObjectMapperFactory
import java.io.InputStream
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import o.ServiceLocator as AppScope
import o.Localizer.withFallback as brand
import o.Logger

class OpenSourcePresenterImpl(val context: Context, val view: OpenSourceContract.OpenSourceView) : OpenSourceContract.OpenSourcePresenter {

    companion object {

        const val ASSETS_LICENSE_JSON = "licenses.json"
        const val TITLE_KEY_I18N = "foss.title"
        const val LINES_BREAK_HTML = "<br><br>"
    }

    /**
     * This is assigned only in populateAdapter, and because it is lateinit, reading it earlier
     * throws.
     */
    private lateinit var blackDuckLicenses: BlackDuckLicenses

    /**
     * This is true while the detail view is shown, and it decides whether back returns to the list
     * or dismisses the screen.
     */
    private var showingDetails = false

    init {
        loadFossLicenses(context)
    }

    /**
     * The launch does not wait for the load, and the dispatcher, which defaults to IO, is passed
     * on to the closure.
     */
    fun loadFossLicenses(context: Context, dispatcher: CoroutineDispatcher = Dispatchers.IO) {

        AppScope.scope.launch(block = OpenSourcePresenterImplLoadFossLicensesClosure(dispatcher, this, context))
    }

    fun populateAdapter(blackDuckLicenses: BlackDuckLicenses) {

        this.blackDuckLicenses = blackDuckLicenses

        view.initAdapter(blackDuckLicenses.componentLicenses)
    }

    fun getFossLibsLicensesInputStream(resources: Resources): InputStream {

        return resources.assets.open(ASSETS_LICENSE_JSON)
    }

    fun parseResourceInputStreamToBlackDuckLicenses(resourceInputStream: InputStream): BlackDuckLicenses {

        return try {

            ObjectMapperFactory.getMapper().readValue(resourceInputStream, BlackDuckLicenses::class.java)
        } catch (e: Exception) {

            logError(e)

            // Any read or parse exception is logged, and a default-constructed instance is
            // returned instead of propagating.
            BlackDuckLicenses()
        }
    }

    override fun viewReady() {

        view.displayToolbarTitle(findBrandingTranslation(TITLE_KEY_I18N, TITLE_KEY_I18N))

        view.displayFossList()
    }

    override fun fossItemClicked(component: Component) {

        showingDetails = true

        view.hideFossList()

        val licenseText = assembleLicenseText(component)

        view.displayFossDetail(licenseText)

        view.displayToolbarTitle(component.projectName)
    }

    fun assembleLicenseText(component: Component): String {

        val licenseText = "${getLicenseText(component)}$LINES_BREAK_HTML"
        val copyrightText = "${getCopyrightText(component)}$LINES_BREAK_HTML"
        val noticeText = "${getNoticeText(component)}$LINES_BREAK_HTML"

        return StringBuilder()
                .append(licenseText)
                .append(copyrightText)
                .append(noticeText)
                .toString()
    }

    fun getLicenseText(component: Component): String {

        // This matches by Component equality inside each license text's component list and uses
        // the first match, and first() throws if no entry contains the component.
        return blackDuckLicenses.licenseTexts.filter { licenseText ->

            licenseText.components.contains(component)
        }.first().text
    }

    fun getCopyrightText(component: Component): String {

        val copyrightTextBuilder = StringBuilder()

        val componentCopyrightTexts = blackDuckLicenses.componentCopyrightTexts.filter { componentCopyrightText ->

            componentCopyrightText.componentProjectName == component.projectName
        }

        if (componentCopyrightTexts.isNotEmpty()) {

            componentCopyrightTexts.first().copyrightTexts.forEach { copyrightText ->

                copyrightTextBuilder.append(copyrightText)
            }
        }

        return copyrightTextBuilder.toString()
    }

    fun getNoticeText(component: Component): String {

        val noticeText = blackDuckLicenses.componentNoticeTexts.filter { noticeText ->

            noticeText.componentProjectName == component.projectName
        }

        // When no notice matches the project name, the result is an empty string.
        return if (noticeText.isNotEmpty()) {

            noticeText.first().noticeText

        } else {

            ""
        }
    }

    override fun closeButtonClicked() {

        view.dismissView()
    }

    override fun backButtonClicked() {

        // This undoes fossItemClicked by restoring the list, the branded title and the flag, and
        // when the list is already showing, back dismisses the screen just as close does.
        if (showingDetails) {

            view.hideFossDetail()

            view.displayFossList()

            view.displayToolbarTitle(findBrandingTranslation(TITLE_KEY_I18N, TITLE_KEY_I18N))

            showingDetails = false

        } else {

            view.dismissView()
        }
    }

    fun findBrandingTranslation(key: String, defaultKey: String): String {

        return brand(key, defaultKey)
    }

    fun logError(e: Throwable) {

        Logger.logError(e)
    }

    /**
     * This sets the flag directly without changing what the view displays.
     */
    fun setShowingDetails(showing: Boolean) {

        showingDetails = showing
    }
}
