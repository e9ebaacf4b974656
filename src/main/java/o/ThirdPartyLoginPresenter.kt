/*
 * Drives the third-party login activation screen. populateForm builds inputs from the current
 * page's form and records them in fields, submit validates and posts those fields, and
 * updateButtonState gates the button on legal acceptance. populateForm must run before submit,
 * because submit only reads the fields it recorded. A successful response with a non-empty account
 * name is handed to ThirdPartyLoginCompletion on ServiceLocator.scope.
 */
package o

import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.launch
import o.Logger as AppLogger

class ThirdPartyLoginPresenter private constructor(
    override val view: ActivationThirdPartyLoginContract.View,
    internal val repository: PrireRoRepository,
) : app.ActivationPresenter(view), ActivationThirdPartyLoginContract.Presenter {

    /**
     * This public constructor takes the repository from ServiceLocator.
     */
    constructor(view: ActivationThirdPartyLoginContract.View) : this(view, ServiceLocator.repository)

    /**
     * Resolved once, at construction, from the page registered for the third-party login type id.
     */
    private val activationType = getCurrentPage(ActivationInfo.Type.ThirdPartyLogin.id)
    /**
     * Filled by populateForm and keyed by field id; being a HashMap, it iterates in no set order,
     * so submit may check fields in a different order than they are displayed.
     */
    private val fields = HashMap<String, ActivationInfo.Field>()

    override fun populateForm() {
        // The pairs are sorted by field, which must be Comparable, and toMap rebuilds them into a
        // LinkedHashMap, so inputs are added to the view in that sorted order.
        activationType.form
            .toList()
            .sortedBy { (_, field) ->
                field
            }
            .toMap()
            .forEach { (id, field) ->
                fields[id] = field
                // Select fields become spinners with their values, and every other parsed type
                // becomes a text input.
                when (ActivationInfo.Field.FieldType.fromString(field.type)) {
                    ActivationInfo.Field.FieldType.Select ->
                        view.addSpinnerInputField(id, field.values, field.label)

                    else ->
                        view.addTextInputField(
                            ActivationInfo.Field.FieldType.fromString(field.type),
                            id,
                            field.placeholder,
                        )
                }
            }

        resetLegalRequirements()

        // While legal requirements are pending, the button starts disabled until updateButtonState
        // finds all of them accepted.
        if (!legalRequirements.isEmpty()) {
            view.addPrireRoPolicies(legalRequirements)
            view.disableButton()
        } else {
            view.enableButton()
        }

        view.hideProgressBar()

        // Each text falls back to a fixed translation key when the page leaves it null.
        this.view.displayTitleText(
            translate(activationType.title ?: "activation.tpl_login_screen.title"),
        )
        this.view.displayDescriptionText(
            translate(activationType.text ?: "activation.tpl_login_screen.text"),
        )
        this.view.displayButtonText(
            translate(
                activationType.continueLabel ?: "instantiation.continue_button_title",
            ),
        )
        // Null or empty notices are skipped, and if rendering with i18n returns null, the raw HTML
        // is shown.
        activationType.noticesHtml
            ?.takeUnless { it.isEmpty() }
            ?.let {
                this.view.showNoticesHtml(
                    TemplateRenderer.render(it, activationInfo.i18n) ?: it,
                )
            }
    }

    override fun submit() {
        var hasEmptyField = false
        // Stops at the first mandatory field left blank
        for ((id, field) in fields) {
            val fieldValue = view.getValueFromViewWithTag(id)

            // Only the first blank mandatory field found gets an error, and errors already on
            // other fields stay until a valid submit.
            if (!field.optional && fieldValue.isBlank()) {
                view.showErrorOnTextInputFieldWithTag(
                    id,
                    translate("activation.mandatory_field_error"),
                )
                hasEmptyField = true

                break
            }
        }

        if (!hasEmptyField) {
            // Errors are cleared only after every mandatory field is filled.
            fields.keys.forEach { view.clearErrorOnTextInputFieldWithId(it) }

            val body = HashMap<String, String>()
            // Every recorded field is sent, optional ones included, even when blank.
            fields.forEach { (id, _) ->
                body[id] = view.getValueFromViewWithTag(id)
            }
            val endPoint = activationType.endpoint
            // With a null or empty endpoint, submit stops here and shows no message.
            if (!endPoint.isNullOrEmpty()) {
                val deviceId: String = DeviceIdProvider.getDeviceId()

                ModelProvider.activationModel()
                    .activateViaThirdPartyLogin(endPoint, deviceId, body)
                    .observe(view.lifecycleOwner) {
                        when (it) {
                            is NetworkResult.Success -> {
                                val invitation = it.data
                                view.showButton()
                                view.hideProgressBar()
                                // An empty account name leaves the screen as it is, with no save
                                // and no navigation.
                                if (invitation.accountName.isNotEmpty()) {
                                    ServiceLocator.scope.launch {
                                        ThirdPartyLoginCompletion(
                                            invitation,
                                            endPoint,
                                            body,
                                        )
                                    }
                                }
                            }

                            is NetworkResult.Error -> {
                                AppLogger.error("thirdParty activation failed with: ${it}.exception")
                                // The backend dialog appears only when the error carries an HTTP
                                // code.
                                it.httpCode?.let { code ->
                                    view.showBackEndErrorDialog(code, null)
                                }
                                view.showButton()
                                view.hideProgressBar()
                            }

                            is NetworkResult.Loading -> {
                                AppLogger.debug("loading thirdParty activation...")
                                view.hideButton()
                                view.showProgressBar()
                            }
                        }
                    }
            }
        }
    }

    override fun updateButtonState() {
        if (areAllLegalRequirementsAccepted()) {
            view.enableButton()
        } else {
            view.disableButton()
        }
    }
}
