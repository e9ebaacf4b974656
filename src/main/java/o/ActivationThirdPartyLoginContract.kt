/*
 * Declares the two sides of the third-party login form: the presenter fills the form, submits it
 * and updates the button state, while the view adds fields, notices and policies, reads field
 * values by id and shows or clears errors on text fields.
 */
package o

import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.models.ActivationInfo

/** The third-party login page: a form built from the page's fields, posted to the page's endpoint. */
interface ActivationThirdPartyLoginContract {
    interface View : app.ActivationContract.View {
        fun showNoticesHtml(html: String)
        fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>)
        /**
         * Takes no label, only a placeholder, unlike the spinner overload below, which takes a
         * label and a non-null value list.
         */
        fun addTextInputField(fieldType: ActivationInfo.Field.FieldType, id: String, placeholder: String)
        fun addSpinnerInputField(id: String, values: List<ActivationInfo.Value>, label: String)
        fun getValueFromViewWithTag(id: String): String
        fun showErrorOnTextInputFieldWithTag(id: String, errorMessage: String)
        fun clearErrorOnTextInputFieldWithId(id: String)
        fun installEvent(activationCode: String)
    }

    interface Presenter {
        fun populateForm()
        fun submit()
        fun updateButtonState()
    }
}
