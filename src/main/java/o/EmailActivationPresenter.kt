/*
 * Builds an activation form from a response parcelled in the bundle, then turns the user's entries
 * into the arguments for a confirmation screen. showForm must run first: it fills the token, email
 * and fields map that submit and the validity check read, and it asks the view to add one input
 * per field. onInputChanged toggles the button as required fields gain or lose values, and submit
 * reads each field's current text back by its key.
 */
package o

import android.os.Bundle
import com.prirero.android.activation.data.DsEmailActivationResponse
import com.prirero.android.models.ActivationInfo
import java.util.Comparator
import kotlin.comparisons.compareValues
import app.BaseActivationPresenter as BasePresenter

class EmailActivationPresenter private constructor(private val bundle: Bundle?, private val view: ActivationContract.View, dependencies: ActivationDependencies) : BasePresenter(view, dependencies), ActivationContract.Presenter {

    constructor(bundle: Bundle?, view: ActivationContract.View) : this(bundle, view, DependencyFactory.createDefault())

    private val activationType = activationTypeOf(ActivationInfo.Type.Standard.id)
    private var token: String = ""
    private var email: String = ""
    /**
     * Keyed by field name, and each key doubles as the view tag used to read that input back.
     */
    private var fields = hashMapOf<String, ActivationInfo.Field>()


    override fun showForm() {
        // If the bundle or this parcel is absent, no fields are added and nothing is shown.
        val response = bundle?.getParcelable<DsEmailActivationResponse>("email_activation_response_arg")
        if (response != null) {
            token = response.token
            email = bundle!!.getString("email_user_arg", "")
            val form: Map<String, ActivationInfo.Field> = response.form

            // Pairs are sorted by comparing the field objects themselves, and toMap keeps that
            // order, so inputs reach the view in it.
            for ((key, value) in form.toList().sortedWith(FieldComparator()).toMap()) {
                fields[key] = value

                when (ActivationInfo.Field.FieldType.fromString(value.type)) {
                    // Select fields get a spinner of their allowed values, and every other type
                    // becomes a text input of that type.
                    ActivationInfo.Field.FieldType.Select -> view.addSpinnerInputField(key, value.values, value.label)
                    else -> view.addTextInputField(ActivationInfo.Field.FieldType.fromString(value.type),
                            key, value.label, value.placeholder)
                }
            }
            // The button starts disabled until onInputChanged finds every required field filled.
            view.disableButton()

            // Each title comes from the activation type when set, else from a default localization
            // key.
            if (response.createAccount) {
                view.displayTitleText(localize(activationType.emailFormCreateTitle
                        ?: "activation.email_login_screen.email_form_create"))
            } else {
                view.displayTitleText(localize(activationType.emailFormUpdateTitle
                        ?: "activation.email_login_screen.email_form_update"))
            }

            view.displayButtonText(localize("general.continue"))
        }
    }

    override fun submit() {
        if (isFormValid()) {
            // If showForm added no fields, isFormValid returns true and the map sent on stays
            // empty.
            val values = hashMapOf<String, String>()
            fields.forEach { entry: Map.Entry<String, ActivationInfo.Field> ->
                values[entry.key] = view.getValueFromViewWithTag(entry.key)
            }
            val token = this.token
            val title = localize(activationType.confirmationTitle
                    ?: "activation.email_login_screen.confirmation_title")
            val message = localize(activationType.confirmationText
                    ?: "activation.email_login_screen.confirmation_text")
            val email = this.email
            val confirmationButton = localize(activationType.confirmationOpenEmailButton
                    ?: "activation.email_login_screen.confirmation_open_email_button")
            val resendText = localize(activationType.confirmationSecondaryText
                    ?: "activation.email_login_screen.confirmation_secondary_text")
            val resendButton = localize(activationType.confirmationSecondaryButtonTitle
                    ?: "activation.email_login_screen.confirmation_secondary_button_title")
            val bundle = Bundle()
            bundle.putString("title", title)
            bundle.putString("message", message)
            bundle.putString("user_email", email)
            bundle.putString("button_text", confirmationButton)
            bundle.putString("question_text", resendText)
            bundle.putString("resend_text", resendButton)
            bundle.putBoolean("is_account_activation", false)
            bundle.putString("temporary_pin_token", token)
            // A HashMap is serializable, so the collected values go into the bundle as they are.
            bundle.putSerializable("form_values_arg", values)

            view.showButton()
            view.showActivationSuccess(bundle)
        }
    }

    override fun onInputChanged() {
        if (isFormValid()) {
            view.enableButton()
        } else {
            view.disableButton()
        }
    }

    // Every non-optional field must have a non-blank value.
    private fun isFormValid(): Boolean {
        fields.forEach { (key, field) ->
            val currentFieldValue = view.getValueFromViewWithTag(key)
            when {
                // Whitespace-only text such as "  " counts as blank, and checking stops at the
                // first required blank field.
                currentFieldValue.isBlank() && !field.optional -> return false
            }
        }

        return true
    }

    /**
     * Orders pairs by their field only, using the field's own Comparable ordering, so keys play no
     * part.
     */
    private class FieldComparator : Comparator<Pair<String, ActivationInfo.Field>> {
        override fun compare(a: Pair<String, ActivationInfo.Field>, b: Pair<String, ActivationInfo.Field>): Int = compareValues(a.second, b.second)
    }
}
