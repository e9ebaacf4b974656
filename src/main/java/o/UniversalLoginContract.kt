package o

import app.ActivationContract

/** The universal app's page where a brand code is entered: the app then shows that brand's activation pages. */
interface UniversalLoginContract {
    interface PresenterView : ActivationContract.View {
        fun displayImage()
        fun displayBrandingInputHint(brandingHint: String)
        fun displayBrandingDescription(description: String)
        fun getBrandingInputValue(): String
    }

    interface Presenter {
        fun start()
        fun onButtonClicked()
        fun onBrandingInputChanged(brandingInput: String)
    }
}
