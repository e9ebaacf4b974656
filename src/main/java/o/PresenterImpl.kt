package o

import app.ActivationPresenter
import app.BrandSettings
import app.MainApplication

/**
 * The universal login page's presenter: the entered brand code becomes the app's brand, whose activation info is
 * loaded; a public app activates its code right away, else the activation list page shows the brand's pages. A brand the
 * server does not know is dropped again.
 */
class PresenterImpl(override val view: UniversalLoginContract.PresenterView) : ActivationPresenter(view), UniversalLoginContract.Presenter {
    private val brandSettings = BrandSettings(MainApplication.getInstance().getSharedPreferences("tr.tree.pref.branding", 0))

    override fun start() {
        view.displayImage()
        view.displayBrandingDescription(translate("rebranding.rebranding_labels.description"))
        view.displayBrandingInputHint(translate("rebranding.rebranding_labels.input_hint"))
        view.displayButtonText(translate("rebranding.rebranding_labels.button"))
        view.hideProgressBar()
        view.disableButton()
    }

    override fun onBrandingInputChanged(brandingInput: String) {
        if (brandingInput.isBlank()) view.disableButton() else view.enableButton()
    }

    override fun onButtonClicked() {
        brandSettings.setCustomBrand(view.getBrandingInputValue().trim())
        view.hideButton()
        view.showProgressBar()
        loadActivationInfo()
    }

    override fun onActivationInfoLoaded() {
        if (hasPublicAppUrl()) {
            activateViaPublicApp()
        } else {
            view.showActivationListPageFragment()
        }
    }

    override fun onActivationInfoFailed() {
        brandSettings.clearCustomBrand()
        view.hideProgressBar()
        view.showButton()
        view.showToastMessage(translate("rebranding.rebranding_labels.unknown_brand"))
    }
}
