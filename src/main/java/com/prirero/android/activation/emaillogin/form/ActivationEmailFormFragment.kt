/*
 * Builds the email activation form from the presenter's calls. The presenter adds text and spinner
 * fields into the form container, and every edit or selection in them goes back to the presenter.
 * On submit the presenter reads each field's value by tag: text fields give their typed text, and
 * spinners give the selected value's identifier through the adapter kept for that tag. On success
 * the page moves to the email success page.
 */
package com.prirero.android.activation.emaillogin.form

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Spinner
import androidx.core.widget.doAfterTextChanged
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.R
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.databinding.FragmentEmailFormActivationBinding
import com.prirero.android.models.ActivationInfo
import o.ActivationContract
import o.EmailActivationPresenter

/** The email activation's form page: the fields the server asked for, then the page that waits for the mailed PIN. */
class ActivationEmailFormFragment : ActivationPageFragment(), ActivationContract.View {
    private lateinit var binding: FragmentEmailFormActivationBinding
    /**
     * Built lazily, and first used in onCreateView, when arguments are already set.
     */
    private val presenter by lazy { EmailActivationPresenter(arguments, this) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentEmailFormActivationBinding.inflate(inflater, container, false)
        titleTextView = binding.titleTextView
        descriptionTextView = binding.descriptionTextView
        button = binding.button
        // showForm runs only after binding exists, because its callbacks add views to
        // binding.formContainer.
        binding.button.setOnClickListener { presenter.submit() }
        presenter.showForm()
        return binding.root
    }

    override fun addTextInputField(fieldType: ActivationInfo.Field.FieldType, key: String, label: String, placeholder: String) {
        // An empty placeholder falls back to the label: placeholder "" with label "Email" gives
        // the hint "Email".
        val field = createTextInputField(fieldType, key, placeholder.ifEmpty { label }) as TextInputLayout
        field.editText!!.doAfterTextChanged { presenter.onInputChanged() }
        binding.formContainer.addView(field)
    }

    override fun addSpinnerInputField(key: String, values: List<ActivationInfo.Value>?, label: String) {
        val spinner = createSpinnerInputField(key, values.orEmpty(), label) as Spinner
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) = presenter.onInputChanged()
            override fun onNothingSelected(parent: AdapterView<*>?) = presenter.onInputChanged()
        }
        binding.formContainer.addView(spinner)
    }

    /**
     * An unknown tag gives an empty string. For a spinner, a position outside the adapter's
     * values, such as -1 for no selection, also gives an empty string through getOrNull.
     */
    override fun getValueFromViewWithTag(tag: String): String = when (val field = binding.formContainer.findViewWithTag<View>(tag)) {
        is TextInputLayout -> field.editText?.text?.toString().orEmpty()
        is Spinner -> activationSpinnerDataAdapters[tag]?.values?.getOrNull(field.selectedItemPosition)?.identifier.orEmpty()
        else -> ""
    }

    override fun showActivationSuccess(bundle: Bundle) {
        showFragment(R.id.to_fragment_email_success, bundle, true, false)
    }
}
